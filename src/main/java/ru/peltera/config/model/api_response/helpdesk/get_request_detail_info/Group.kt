package ru.peltera.config.model.api_response.helpdesk.get_request_detail_info

/**
 * Group of employees.
 */
data class Group(
    val id: Int,
    val name: String
)
