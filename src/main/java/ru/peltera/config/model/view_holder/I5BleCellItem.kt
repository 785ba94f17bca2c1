/*
 * Holds the data for one BLE cell, with identity based on the cell number alone.
 */
package ru.peltera.config.model.view_holder

class I5BleCellItem(val cellNumber: Int,
                    val deviceType: Int,
                    val sensorName: String?,
                    val macAddress: String?,
                    val batteryVoltage: Float?,
                    val rssi: Int?,
                    val firmwareVersion: Int?,
                    val isWiredSensor: Boolean,
                    val networkAddress: Int?,
                    val level: Int?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass instance never equals an I5BleCellItem.
        if (javaClass != other?.javaClass) return false

        other as I5BleCellItem

        // Two items with the same cellNumber are equal even when the rssi, battery or name differ.
        return cellNumber == other.cellNumber
    }

    override fun hashCode(): Int {
        // Returning cellNumber keeps the hash consistent with equals, which compares nothing else.
        return cellNumber
    }
}
