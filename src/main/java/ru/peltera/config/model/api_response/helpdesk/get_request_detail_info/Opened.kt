/*
 * Pairs two string totals; both are non-null and required at construction.
 */
package ru.peltera.config.model.api_response.helpdesk.get_request_detail_info

data class Opened(
    val on_schedule_total: String,
    val total: String
)
