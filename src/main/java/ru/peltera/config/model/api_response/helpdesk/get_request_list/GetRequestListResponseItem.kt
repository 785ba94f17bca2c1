/*
 * Immutable record of one listed request, holding nested agreement, company, contact, priority,
 * status and equipment values, with timestamps as raw strings and Type reused from the detail-info
 * package.
 */
package ru.peltera.config.model.api_response.helpdesk.get_request_list

import ru.peltera.config.model.api_response.helpdesk.get_request_detail_info.Type

data class GetRequestListResponseItem(
    val agreement: Agreement,
    val company: Company,
    val completed_at: String,
    val contact: Contact,
    val created_at: String,
    val deadline_at: String,
    val delay_to: Any,
    val equipments: List<Equipment>,
    val id: Int,
    val priority: Priority,
    val service_object: ServiceObject,
    val status: Status,
    val title: String,
    val type: Type
)
