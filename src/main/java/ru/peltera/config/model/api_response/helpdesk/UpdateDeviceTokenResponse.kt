/*
 * Carries the OS and the new and previous device tokens, with Gson mapping the snake_case JSON
 * keys onto these properties.
 */
package ru.peltera.config.model.api_response.helpdesk

import com.google.gson.annotations.SerializedName

data class UpdateDeviceTokenResponse(
    @SerializedName("os")
    val os: String,
    @SerializedName("device_token")
    val deviceToken: String,
    @SerializedName("device_old_token")
    val deviceOldToken: String
)
