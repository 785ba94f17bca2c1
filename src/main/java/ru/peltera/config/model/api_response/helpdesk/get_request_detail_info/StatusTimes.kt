/*
 * Groups one Completed and one Opened value; both are required and non-null.
 */
package ru.peltera.config.model.api_response.helpdesk.get_request_detail_info

data class StatusTimes(
    val completed: Completed,
    val opened: Opened
)
