package ru.peltera.config.model.api_response.helpdesk.get_request_detail_info

/**
 * Employee a request is assigned to.
 */
data class Assignee(
    val id: Int,
    val name: String
)
