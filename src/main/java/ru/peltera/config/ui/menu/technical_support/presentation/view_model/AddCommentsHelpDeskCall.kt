/*
 * Adds a public comment with optional files to a helpdesk issue through one multipart call. Text
 * fields become request bodies. Each attachment URI's content is copied into model.filesDir and
 * sent as an indexed form-data part, so the copies must be written before apiService.addComments
 * reads them.
 */
package ru.peltera.config.ui.menu.technical_support.presentation.view_model

import android.content.Context
import android.net.Uri

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Response

import ru.peltera.config.model.api_request.helpdesk.add_comment.AddCommentRequestBody
import ru.peltera.config.model.api_request.helpdesk.create_application.Attachment
import ru.peltera.config.model.api_response.helpdesk.comments.add.AddCommentResponse
import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel.MetaData

/**
 * Throws NullPointerException if content is null or the repository has no user id. apiService
 * comes from the receiver, while repository and filesDir come from model.
 */
suspend fun TechnicalSupportViewModel.addCommentsHelpDeskCall(
    attachments:List<MetaData>,
    content: String?,
    model: TechnicalSupportViewModel,
    issueId: Int,
    context: Context
): Response<AddCommentResponse> {
    val listOfAttachment = attachments.map { Attachment(it.uri) }
    val addComment = AddCommentRequestBody(
        content = content!!,
        authorId = model.repository.getUserId()!!,
        authorType = "contact",
        attachments = listOfAttachment,
        isPublic = true
    )

    val contentRes = addComment.content?.toRequestBody()
    val authorId = addComment.authorId?.toRequestBody()
    val authorType = addComment.authorType?.toRequestBody()
    // Only this part gets text/plain; the other text parts carry no media type.
    val isPublic = addComment.isPublic.toString().toRequestBody("text/plain".toMediaTypeOrNull())
    val attachmentsRequest = addComment.attachments.mapIndexed { index, it ->
        val file = File(
            model.filesDir,
            attachmentFileName(Uri.parse(it.attachment))
        )

        // Copy the selected content into app storage so it can be uploaded as a file
        val inputStream: InputStream? = context.contentResolver.openInputStream(Uri.parse(it.attachment))
        // If openInputStream returns null, input!! throws after the target file has already been
        // created or emptied.
        inputStream.use { input ->
            FileOutputStream(file).use { outputStream ->
                input!!.copyTo(outputStream)
            }
        }

        val requestBody = file
            .asRequestBody("multipart/form-data".toMediaTypeOrNull())

        // The third attachment, copied as scan.pdf, becomes part
        // comment[attachments][2][attachment] with filename @scan.pdf.
        MultipartBody.Part
            .createFormData("comment[attachments][$index][attachment]", "@${file.name}", requestBody)
    }

    return apiService.addComments(
        issueId = issueId,
        content = contentRes!!,
        isPublic = isPublic,
        authorId = authorId!!,
        authorType = authorType!!,
        attachments = attachmentsRequest
    )
}

private fun attachmentFileName(uri: Uri): String {
    val name = File(uri.lastPathSegment.toString()).name
    // A last segment of docs/scan.pdf gives scan.pdf; an empty, dot or dot-dot name throws
    // IllegalArgumentException.
    require(name.isNotEmpty() && name != "." && name != "..") { "Invalid attachment name" }
    return name
}
