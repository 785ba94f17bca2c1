/*
 * Holds one scanned ID tag device on top of BleDevice, which handles name, address, signal and raw
 * bytes. It never builds a parsed manufacturer record from those bytes.
 */
package ru.peltera.config.ui.configurator.ble.available_device.adapter

import ru.peltera.config.data.ble.ManufacturerDataForIdTag

internal class IDTagBleDevice(
    deviceName: String,
    deviceAddress: String,
    rssi: Int,
    manufacturerSpecificData: ByteArray?
) : BleDevice<ManufacturerDataForIdTag>(
    deviceName,
    deviceAddress,
    rssi,
    manufacturerSpecificData
) {

    /**
     * This type never parses manufacturer data, so the value stays null.
     */
    override var manufacturerData: ManufacturerDataForIdTag? = null
    override fun createManufacturerData(): ManufacturerDataForIdTag? = null
    override fun update(
        rssi: Int,
        manufacturerSpecificData: ByteArray?
    ) {
        // Passes the new reading straight to the base, with no handling specific to this kind.
        super.update(rssi, manufacturerSpecificData)
    }
}
