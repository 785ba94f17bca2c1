/*
 * Holds one comment with its author, text, attachments, id, public flag and publish time string.
 */
package ru.peltera.config.model.api_response.helpdesk.comments

data class GetCommentsResponseItem(
    val attachments: List<Attachment>,
    val author: Author,
    val content: String,
    val id: Int,
    val public: Boolean,
    val published_at: String
)
