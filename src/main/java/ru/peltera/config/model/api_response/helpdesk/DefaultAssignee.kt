package ru.peltera.config.model.api_response.helpdesk

/**
 * Employee that new requests of a contact are assigned to.
 */
data class DefaultAssignee(
    val id: Int,
    val name: String
)
