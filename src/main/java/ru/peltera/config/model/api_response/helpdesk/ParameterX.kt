/*
 * Same fields as Parameter but unannotated, so Gson matches keys by property name.
 */
package ru.peltera.config.model.api_response.helpdesk

data class ParameterX(
    val code: String,
    val field_type: String,
    val name: String,
    val value: String
)
