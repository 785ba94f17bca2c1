/*
 * Holds one notification entry from a list response, with its display details in a nested
 * NotificationPayload.
 */
package ru.peltera.config.model.api_response

import com.google.gson.annotations.SerializedName

class NotificationsListAllResponse(
    @SerializedName(value = "push_id") val pushId: Long,
    @SerializedName(value = "title") val title: String,
    @SerializedName(value = "message") val message: String,
    @SerializedName(value = "type") val type: String,
    @SerializedName(value = "payloads") val payloads: NotificationPayload,
    @SerializedName(value = "languages") val languages: Array<String>,
    @SerializedName(value = "send_time") val sendTime: Long,
    var isMessageRead: Boolean = false
) {

}
