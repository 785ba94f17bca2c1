/*
 * Request address: display text and a coordinate list, read from tagged JSON keys.
 */
package ru.peltera.config.model.api_response.helpdesk.get_request_detail_info

import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("coordinates")
    val coordinates: List<Double>,
    @SerializedName("value")
    val value: String
)
