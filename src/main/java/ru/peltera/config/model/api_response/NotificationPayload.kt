/*
 * Holds a notification's display content as parsed by Gson from snake_case keys.
 */
package ru.peltera.config.model.api_response

import com.google.gson.annotations.SerializedName

/**
 * Title, message and navigation_title are non-null; url_action, image_url and button_action may be
 * absent and come through as null.
 */
data class NotificationPayload(
    @SerializedName(value = "title") val title: String,
    @SerializedName(value = "message") val message: String,
    @SerializedName(value = "navigation_title") val navigationTitle: String,
    @SerializedName(value = "url_action") val urlAction: String?,
    @SerializedName(value = "image_url") val urlImage: String?,
    @SerializedName(value = "button_action") val buttonActionText: String?
)
