package ru.peltera.config.model.api_response.helpdesk.get_request_list

/**
 * Kind of a piece of equipment.
 */
data class EquipmentKind(
    val id: Int,
    val name: String
)
