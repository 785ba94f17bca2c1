/*
 * Carries a contact's first and last name, login, email and phone, with no password; each
 * SerializedName matches its property name.
 */
package ru.peltera.config.model.api_request.helpdesk.change_user_data

import com.google.gson.annotations.SerializedName

data class ContactWithOutPassword(
	@SerializedName("first_name")
	val first_name : String,
	@SerializedName("last_name")
	val last_name : String,
	@SerializedName("login")
	val login: String,
	@SerializedName("email")
	val email: String,
	@SerializedName("phone")
	val phone: String
)
