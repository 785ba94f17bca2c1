/*
 * Describes one named, typed parameter whose value stays a string whatever field_type says,
 * leaving any conversion to callers.
 */
package ru.peltera.config.model.api_response.helpdesk

import com.google.gson.annotations.SerializedName

data class Parameter(
    @SerializedName("code")
    val code: String,
    @SerializedName("field_type")
    val field_type: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String
)
