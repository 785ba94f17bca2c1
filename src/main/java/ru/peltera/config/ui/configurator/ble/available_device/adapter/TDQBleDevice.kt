/*
 * Holds one scanned TDQ device on top of BleDevice, which handles name, address, signal and raw
 * bytes. It never builds a parsed manufacturer record from those bytes.
 */
package ru.peltera.config.ui.configurator.ble.available_device.adapter

import ru.peltera.config.data.ble.ManufacturerDataForTDQ

internal class TDQBleDevice(
    deviceName: String,
    deviceAddress: String,
    rssi: Int,
    manufacturerSpecificData: ByteArray?
) : BleDevice<ManufacturerDataForTDQ>(
    deviceName,
    deviceAddress,
    rssi,
    manufacturerSpecificData
) {

    /**
     * This type never parses manufacturer data, so the value stays null.
     */
    override var manufacturerData: ManufacturerDataForTDQ? = null
    override fun createManufacturerData(): ManufacturerDataForTDQ? = null
    override fun update(
        rssi: Int,
        manufacturerSpecificData: ByteArray?
    ) {
        // Passes the new reading straight to the base, with no handling specific to this kind.
        super.update(rssi, manufacturerSpecificData)
    }
}
