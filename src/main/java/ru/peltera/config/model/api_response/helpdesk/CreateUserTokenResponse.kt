/*
 * Holds a single api_key value that Gson parses from JSON.
 */
package ru.peltera.config.model.api_response.helpdesk

import com.google.gson.annotations.SerializedName

data class CreateUserTokenResponse(
    @SerializedName("api_key")
    val api_key: String
)
