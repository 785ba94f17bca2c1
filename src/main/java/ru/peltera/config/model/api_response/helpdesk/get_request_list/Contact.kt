package ru.peltera.config.model.api_response.helpdesk.get_request_list

/**
 * Contact (client) a request belongs to.
 */
data class Contact(
    val id: Int,
    val name: String
)
