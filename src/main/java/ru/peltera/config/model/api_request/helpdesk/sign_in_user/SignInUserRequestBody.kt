/*
 * Login and password pair that Gson serializes as a JSON object with the same keys.
 */
package ru.peltera.config.model.api_request.helpdesk.sign_in_user

import com.google.gson.annotations.SerializedName

data class SignInUserRequestBody(
    @SerializedName("login")
    val login: String,
    @SerializedName("password")
    val password: String
)
