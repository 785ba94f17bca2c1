/*
 * Bundles kind, manufacturer and model objects with id, inventory and serial numbers, all
 * required.
 */
package ru.peltera.config.model.api_response.helpdesk.get_request_list

data class Equipment(
    val equipmentKind: EquipmentKind,
    val equipmentManufacturer: EquipmentManufacturer,
    val equipmentModel: EquipmentModel,
    val id: Int,
    val inventoryNumber: String,
    val serialNumber: String
)
