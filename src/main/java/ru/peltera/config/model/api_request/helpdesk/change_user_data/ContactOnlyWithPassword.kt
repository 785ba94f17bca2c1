/*
 * Holds only the new password, which Gson writes as the JSON field password.
 */
package ru.peltera.config.model.api_request.helpdesk.change_user_data

import com.google.gson.annotations.SerializedName

data class ContactOnlyWithPassword(
	@SerializedName("password")
	val password : String
)
