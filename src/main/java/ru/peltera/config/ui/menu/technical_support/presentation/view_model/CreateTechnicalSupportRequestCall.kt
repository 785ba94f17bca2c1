/*
 * Opens a helpdesk issue of type Support as one multipart call. Text fields become request bodies.
 * Each attachment URI is copied through the content resolver into model.filesDir and wrapped as an
 * indexed issue attachment part before apiService.createApplication is called.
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

import ru.peltera.config.model.api_request.helpdesk.create_application.Attachment
import ru.peltera.config.model.api_request.helpdesk.create_application.CreateApplicationRequestBody
import ru.peltera.config.model.api_response.helpdesk.create_application.CreateApplicationResponse
import ru.peltera.config.ui.menu.technical_support.presentation.view_model.TechnicalSupportViewModel.MetaData

/**
 * apiService is taken from the receiver, while repository and filesDir come from model; a missing
 * user id throws NullPointerException at contactId!!.
 */
suspend fun TechnicalSupportViewModel.createTechnicalSupportRequestCall(
    attachments:List<MetaData>,
    model: TechnicalSupportViewModel,
    topic: String,
    description: String,
    context: Context
): Response<CreateApplicationResponse> {

    val listOfAttachment = attachments.map { Attachment(it.uri) }
    val createApplication = CreateApplicationRequestBody(
        title = topic,
        description = description,
        contact_id = model.repository.getUserId(),
        type = "Support",
        attachments = listOfAttachment
    )

    val title = createApplication.title?.toRequestBody()
    val desc = createApplication.description.toRequestBody()
    val contactId = createApplication.contact_id?.toRequestBody()
    val type = createApplication.type.toRequestBody()
    val attachmentsRequest = createApplication.attachments.mapIndexed { index, it ->

        val file = File(
            model.filesDir,
            attachmentFileName(Uri.parse(it.attachment))
        )

        // Copy the selected content into app storage so it can be uploaded as a file
        val inputStream: InputStream? = context.contentResolver.openInputStream(Uri.parse(it.attachment))
        // The output file is opened before the input is checked, so a null stream still creates or
        // empties it before inputStream!! throws; use then closes it.
        val outputStream = FileOutputStream(file)
        outputStream.use { out -> inputStream!!.use { it.copyTo(out) } }

        val requestBody = file
            .asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // Part names run from issue[attachments][0][attachment] upward in list order, each with
        // the copy's name prefixed by @.
        MultipartBody.Part
            .createFormData("issue[attachments][$index][attachment]", "@${file.name}", requestBody)
    }

    return apiService.createApplication(
        title!!, type, contactId!!, desc, attachmentsRequest
    )
}

private fun attachmentFileName(uri: Uri): String {
    val name = File(uri.lastPathSegment.toString()).name
    // A null last segment becomes the text null here, so the copy is then named null.
    require(name.isNotEmpty() && name != "." && name != "..") { "Invalid attachment name" }
    return name
}
