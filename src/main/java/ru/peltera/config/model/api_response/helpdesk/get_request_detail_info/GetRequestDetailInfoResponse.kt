/*
 * Holds the full detail of one helpdesk request as a single immutable value. It reuses the Author,
 * Contact, Priority and Status types from the comments and request-list packages. Several fields
 * are typed Any, so their contents stay untyped. Times are kept as plain Strings and are not
 * parsed.
 */
package ru.peltera.config.model.api_response.helpdesk.get_request_detail_info

import ru.peltera.config.model.api_response.helpdesk.comments.Author
import ru.peltera.config.model.api_response.helpdesk.get_request_list.Contact
import ru.peltera.config.model.api_response.helpdesk.get_request_list.Priority
import ru.peltera.config.model.api_response.helpdesk.get_request_list.Status

/**
 * Every property is declared without a nullable type, so Kotlin code must pass a non-null value
 * for each one. As a data class, its equality, hashCode and copy cover every listed property.
 */
data class GetRequestDetailInfoResponse(
    val address: Address,
    val agreement: Any,
    val assignee: Assignee,
    val attachments: List<Attachment>,
    val author: Author,
    val child_ids: List<Any>,
    val coexecutors: List<Coexecutor>,
    val comments: Comments,
    val company_id: Int,
    val completed_at: String,
    val contact: Contact,
    val created_at: String,
    val deadline_at: String,
    val delayed_to: Any,
    val description: String,
    val equipment_ids: List<Any>,
    val group_id: Int,
    val id: Int,
    val observer_groups: List<ObserverGroup>,
    val observers: List<Observer>,
    val old_status: OldStatus,
    val parameters: List<Any>,
    val parent_id: Any,
    val planned_execution_in_hours: Int,
    val planned_reaction_at: String,
    val priority: Priority,
    val rate: Rate,
    val reacted_at: String,
    val service_object_id: Any,
    val source: String,
    val spent_time_total: Int,
    val start_execution_until: String,
    val status: Status,
    val status_times: StatusTimes,
    val title: String,
    val type: Type,
    val updated_at: String
)
