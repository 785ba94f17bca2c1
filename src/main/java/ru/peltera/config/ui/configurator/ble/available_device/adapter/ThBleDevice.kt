/*
 * Holds one scanned Th device on top of BleDevice and turns its raw manufacturer bytes into a
 * ManufacturerDataForTH built from their hex text.
 */
package ru.peltera.config.ui.configurator.ble.available_device.adapter

import ru.peltera.config.data.ble.ManufacturerDataForTH
import ru.peltera.config.internal.util.toHexString

internal class ThBleDevice(
    deviceName: String,
    deviceAddress: String,
    rssi: Int,
    manufacturerSpecificData: ByteArray?
) : BleDevice<ManufacturerDataForTH>(
    deviceName,
    deviceAddress,
    rssi,
    manufacturerSpecificData
) {

    override var manufacturerData: ManufacturerDataForTH? = null

    /**
     * Stores and returns the same value, so the property and the result always agree. Null bytes
     * give null and also clear any record built earlier.
     */
    override fun createManufacturerData(): ManufacturerDataForTH? {
        manufacturerData = if (manufacturerSpecificData != null) {
            ManufacturerDataForTH(
                hexString = manufacturerSpecificData!!.toHexString()
            )
        } else {
            null
        }
        return manufacturerData
    }

    override fun update(
        rssi: Int,
        manufacturerSpecificData: ByteArray?
    ) {
        // Passes straight to the base update, with nothing specific to this kind.
        super.update(rssi, manufacturerSpecificData)
    }
}
