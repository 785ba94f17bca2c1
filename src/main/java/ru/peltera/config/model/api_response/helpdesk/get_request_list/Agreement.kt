/*
 * Immutable pair of an integer id and a title string, compared by value.
 */
package ru.peltera.config.model.api_response.helpdesk.get_request_list

data class Agreement(
    val id: Int,
    val title: String
)
