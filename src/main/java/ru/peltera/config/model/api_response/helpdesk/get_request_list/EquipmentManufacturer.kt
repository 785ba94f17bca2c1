package ru.peltera.config.model.api_response.helpdesk.get_request_list

/**
 * Manufacturer of a piece of equipment.
 */
data class EquipmentManufacturer(
    val id: Int,
    val name: String
)
