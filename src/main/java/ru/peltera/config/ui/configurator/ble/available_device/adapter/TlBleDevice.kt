/*
 * Holds one scanned Tl device on top of BleDevice and turns its raw manufacturer bytes into a
 * ManufacturerDataForTL built from their hex text.
 */
package ru.peltera.config.ui.configurator.ble.available_device.adapter

import ru.peltera.config.data.ble.ManufacturerDataForTL
import ru.peltera.config.internal.util.toHexString

internal class TlBleDevice(
    deviceName: String,
    deviceAddress: String,
    rssi: Int,
    manufacturerSpecificData: ByteArray?
) : BleDevice<ManufacturerDataForTL>(
    deviceName,
    deviceAddress,
    rssi,
    manufacturerSpecificData
) {

    override var manufacturerData: ManufacturerDataForTL? = null

    /**
     * Stores and returns the same value, so the property and the result always agree. Null bytes
     * give null and also clear any record built earlier.
     */
    override fun createManufacturerData(): ManufacturerDataForTL? {
        manufacturerData = if (manufacturerSpecificData != null) {
            ManufacturerDataForTL(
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
