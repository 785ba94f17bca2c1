/*
 * Gson maps the snake_case response keys onto camelCase properties; version_id and region_id are
 * read as Long, and engagement_time stays a raw String.
 */
package ru.peltera.config.model.api_response

import com.google.gson.annotations.SerializedName

data class CreateOrUpdateDeviceResponse(
    @SerializedName("os")
    val os: String,
    @SerializedName("device_token")
    val deviceToken: String,
    @SerializedName("version_id")
    val versionId: Long,
    @SerializedName("region_id")
    val regionId: Long,
    @SerializedName("engagement_time")
    val engagementTime: String
) {
}
