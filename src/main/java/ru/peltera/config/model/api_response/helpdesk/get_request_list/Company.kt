package ru.peltera.config.model.api_response.helpdesk.get_request_list

/**
 * Company of the request's contact.
 */
data class Company(
    val id: Int,
    val name: String
)
