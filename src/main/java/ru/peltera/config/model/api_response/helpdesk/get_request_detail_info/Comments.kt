/*
 * Request-detail comment summary: a count, plus lastAt left as an unparsed string.
 */
package ru.peltera.config.model.api_response.helpdesk.get_request_detail_info

data class Comments(
    val count: Int,
    val lastAt: String
)
