/*
 * Request-detail attachment; same fields as the comment-add Attachment, yet a distinct type.
 */
package ru.peltera.config.model.api_response.helpdesk.get_request_detail_info

data class Attachment(
    val attachmentFileName: String,
    val attachmentFileSize: Int,
    val createdAt: String,
    val description: String,
    val id: Int,
    val isPublic: Boolean
)
