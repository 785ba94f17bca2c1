/*
 * Co-executor of a request, with an id, a name and a nested Group.
 */
package ru.peltera.config.model.api_response.helpdesk.get_request_detail_info

data class Coexecutor(
    val group: Group,
    val id: Int,
    val name: String
)
