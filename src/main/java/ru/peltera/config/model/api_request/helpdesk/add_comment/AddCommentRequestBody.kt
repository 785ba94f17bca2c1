/*
 * Carries a helpdesk comment's content, author id and author type, and a public flag, for Gson
 * serialization.
 */
package ru.peltera.config.model.api_request.helpdesk.add_comment

import com.google.gson.annotations.SerializedName
import ru.peltera.config.model.api_request.helpdesk.create_application.Attachment

/**
 * Attachments reuse the create_application Attachment type, and the isPublic property is written
 * under the JSON key public.
 */
data class AddCommentRequestBody(
    @SerializedName("content")
    val content: String,
    @SerializedName("author_id")
    val authorId: String,
    @SerializedName("author_type")
    val authorType: String,
    @SerializedName("attachments")
    val attachments : List<Attachment>,
    @SerializedName("public")
    val isPublic : Boolean
)
