/*
 * Holds the fields of a device create-or-update call as strings plus a Long engagement time.
 */
package ru.peltera.config.model.api_request

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName annotation sets the snake_case JSON key Gson uses for that property.
 */
data class CreateOrUpdateDeviceRequestBody(
    @SerializedName("device_token")
    val deviceToken: String,
    @SerializedName("version")
    val version: String,
    @SerializedName("region")
    val region: String,
    @SerializedName("engagement_time")
    val engagementTime: Long,
    @SerializedName("signature")
    val signature: String,
    @SerializedName("language")
    val language: String
)
