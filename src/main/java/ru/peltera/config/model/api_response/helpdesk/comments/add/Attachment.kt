/*
 * Attachment on a newly added comment; Gson matches its JSON keys to property names.
 */
package ru.peltera.config.model.api_response.helpdesk.comments.add

data class Attachment(
    val attachmentFileName: String,
    val attachmentFileSize: Int,
    val createdAt: String,
    val description: String,
    val id: Int,
    val isPublic: Boolean
)
