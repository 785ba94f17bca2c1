package ru.peltera.config.model.api_response.helpdesk.get_request_list

/**
 * Service object a request is about.
 */
data class ServiceObject(
    val id: Int,
    val name: String
)
