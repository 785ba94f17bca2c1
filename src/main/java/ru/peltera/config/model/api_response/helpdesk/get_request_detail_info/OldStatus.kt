package ru.peltera.config.model.api_response.helpdesk.get_request_detail_info

/**
 * Status a request had before its current one.
 */
data class OldStatus(
    val code: String,
    val name: String
)
