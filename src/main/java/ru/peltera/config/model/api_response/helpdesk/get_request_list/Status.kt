/*
 * Request status as code, color and name, shaped like Priority but a distinct type.
 */
package ru.peltera.config.model.api_response.helpdesk.get_request_list

data class Status(
    val code: String,
    val color: String,
    val name: String
)
