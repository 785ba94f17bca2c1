/*
 * Wraps one Contact so that Gson emits it as a nested contact object.
 */
package ru.peltera.config.model.api_request.helpdesk.create_new_user

import com.google.gson.annotations.SerializedName

data class CreateNewUserRequestBody(
    @SerializedName("contact")
    val contact: Contact
)
