/*
 * Gson request body for creating an application from a type, a description and a list of
 * attachments; title and contact_id are nullable, and the other fields are not.
 */
package ru.peltera.config.model.api_request.helpdesk.create_application

import com.google.gson.annotations.SerializedName

data class CreateApplicationRequestBody(
	@SerializedName("title")
	val title: String?,
	@SerializedName("description")
	val description: String,
	@SerializedName("contact_id")
	val contact_id: String?,
	@SerializedName("type")
	val type: String,
	@SerializedName("attachments")
	val attachments: List<Attachment>
)
