package ru.peltera.config.model.api_response.helpdesk.get_request_list

/**
 * Model of a piece of equipment.
 */
data class EquipmentModel(
    val id: Int,
    val name: String
)
