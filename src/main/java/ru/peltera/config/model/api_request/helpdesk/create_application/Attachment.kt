/*
 * Wraps one attachment string, which Gson writes under the JSON key attachment.
 */
package ru.peltera.config.model.api_request.helpdesk.create_application

import com.google.gson.annotations.SerializedName

data class Attachment(
	@SerializedName("attachment")
	val attachment: String
)
