/*
 * Completion totals in request detail, both held as strings, not numbers.
 */
package ru.peltera.config.model.api_response.helpdesk.get_request_detail_info

data class Completed(
    val onScheduleTotal: String,
    val total: String
)
