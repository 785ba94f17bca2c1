/*
 * Request body pairing a numeric id with a user_type string, both under matching JSON keys.
 */
package ru.peltera.config.model.api_request.helpdesk.create_new_user

import com.google.gson.annotations.SerializedName

data class CreateUserTokenRequestBody(
    @SerializedName("id")
    val id: Int,
    @SerializedName("user_type")
    val user_type: String
)
