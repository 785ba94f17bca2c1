/*
 * Immutable pair of an integer id and a string value, compared by value.
 */
package ru.peltera.config.model.api_response.helpdesk.get_request_detail_info

data class Rate(
    val id: Int,
    val value: String
)
