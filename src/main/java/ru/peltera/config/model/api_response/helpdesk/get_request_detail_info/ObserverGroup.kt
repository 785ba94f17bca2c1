package ru.peltera.config.model.api_response.helpdesk.get_request_detail_info

/**
 * Group of employees that observes a request.
 */
data class ObserverGroup(
    val id: Int,
    val name: String
)
