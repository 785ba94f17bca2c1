/*
 * Holds one cell's sensor readings for the list, with identity based only on the cell number.
 */
package ru.peltera.config.model.view_holder

class BsBleCellItem(val cellNumber: Int,
                    val deviceType: Int,
                    val sensorName: String?,
                    val macAddress: String?,
                    val batteryVoltage: Float?,
                    val rssi: Int?,
                    val firmwareVersion: Int?): BsBleCellRecyclerModel() {

    /**
     * Matches equals: two items for cell 3 with different readings hash and compare alike.
     */
    override fun hashCode(): Int {
        return cellNumber
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BsBleCellItem
        return cellNumber == other.cellNumber
    }
}
