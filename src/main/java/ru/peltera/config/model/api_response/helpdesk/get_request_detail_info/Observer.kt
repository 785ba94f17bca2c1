/*
 * Immutable value holding an integer id plus name and type strings.
 */
package ru.peltera.config.model.api_response.helpdesk.get_request_detail_info

data class Observer(
    val id: Int,
    val name: String,
    val type: String
)
