/*
 * Pairs a new device token with the old one, written as device_token and device_old_token, plus
 * engagement time and signature.
 */
package ru.peltera.config.model.api_request

import com.google.gson.annotations.SerializedName

data class UpdateDeviceTokenRequestBody(
    @SerializedName("device_token")
    val deviceToken: String,
    @SerializedName("device_old_token")
    val deviceOldToken: String,
    @SerializedName("engagement_time")
    val engagementTime: Long,
    @SerializedName("signature")
    val signature: String
)
