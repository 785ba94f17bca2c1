/*
 * Gson request body that wraps the password-free contact fields under the JSON key contact.
 */
package ru.peltera.config.model.api_request.helpdesk.change_user_data

import com.google.gson.annotations.SerializedName

data class ChangeUserPersonalDataRequestBody(
	@SerializedName("contact")
	val contact : ContactWithOutPassword
)
