/*
 * Models the JSON reply after adding a comment, with Gson binding each property to its
 * SerializedName key.
 */
package ru.peltera.config.model.api_response.helpdesk.comments.add

import com.google.gson.annotations.SerializedName
import ru.peltera.config.model.api_response.helpdesk.comments.Author

data class AddCommentResponse(
    @SerializedName("attachments")
    val attachments: List<Attachment>,
    @SerializedName("author")
    val author: Author,
    @SerializedName("content")
    val content: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("public")
    val `public`: Boolean
)
