/*
 * Immutable code, color and name triple for a request's priority level.
 */
package ru.peltera.config.model.api_response.helpdesk.get_request_list

data class Priority(
    val code: String,
    val color: String,
    val name: String
)
