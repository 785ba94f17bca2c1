/*
 * Holds a client-availability flag, code, integer id and name; all fields are required.
 */
package ru.peltera.config.model.api_response.helpdesk.get_request_detail_info

data class Type(
    val available_for_client: Boolean,
    val code: String,
    val id: Int,
    val name: String
)
