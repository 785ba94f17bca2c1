/*
 * Gson request body that wraps a password-only contact under the JSON key contact.
 */
package ru.peltera.config.model.api_request.helpdesk.change_user_data

import com.google.gson.annotations.SerializedName

data class ChangeUserPasswordRequestBody(
	@SerializedName("contact")
	val contact : ContactOnlyWithPassword
)
