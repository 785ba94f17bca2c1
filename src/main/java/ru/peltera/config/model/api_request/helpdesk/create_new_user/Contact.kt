/*
 * Holds a user's contact details, which Gson serializes under JSON keys spelled the same as each
 * property.
 */
package ru.peltera.config.model.api_request.helpdesk.create_new_user

import com.google.gson.annotations.SerializedName

/**
 * Sent nested under the contact key of CreateNewUserRequestBody.
 */
data class Contact(
    @SerializedName("first_name")
    val first_name: String,
    @SerializedName("last_name")
    val last_name: String,
    @SerializedName("login")
    val login: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("phone")
    val phone: String
)
