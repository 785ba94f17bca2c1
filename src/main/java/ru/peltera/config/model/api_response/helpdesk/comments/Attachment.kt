/*
 * Describes one file attached to a comment: its name and size, creation time, description, id and
 * public flag.
 */
package ru.peltera.config.model.api_response.helpdesk.comments

data class Attachment(
    val attachmentFileName: String,
    val attachmentFileSize: Int,
    val createdAt: String,
    val description: String,
    val id: Int,
    val isPublic: Boolean
)
