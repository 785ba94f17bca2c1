/*
 * Carries a device token, engagement time and signature, which Gson writes under the snake_case
 * keys in the annotations.
 */
package ru.peltera.config.model.api_request

import com.google.gson.annotations.SerializedName

data class NotificationsListAllRequestBody(
    @SerializedName("device_token")
    val deviceToken: String,
    @SerializedName("engagement_time")
    val engagementTime: Long,
    @SerializedName("signature")
    val signature: String
)
