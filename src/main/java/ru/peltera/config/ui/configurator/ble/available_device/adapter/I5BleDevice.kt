/*
 * Holds one scanned device of the I5 kind on top of BleDevice, which handles name, address, signal
 * and raw bytes. It never builds a parsed manufacturer record from those bytes.
 */
package ru.peltera.config.ui.configurator.ble.available_device.adapter

import ru.peltera.config.data.ble.ManufacturerDataForBleBase

internal class I5BleDevice(
    deviceName: String,
    deviceAddress: String,
    rssi: Int,
    manufacturerSpecificData: ByteArray?
) : BleDevice<ManufacturerDataForBleBase>(
    deviceName,
    deviceAddress,
    rssi,
    manufacturerSpecificData
) {

    /**
     * This type never parses manufacturer data, so the value stays null.
     */
    override var manufacturerData: ManufacturerDataForBleBase? = null
    override fun createManufacturerData(): ManufacturerDataForBleBase? = null
    override fun update(
        rssi: Int,
        manufacturerSpecificData: ByteArray?
    ) {
        // Passes the new reading straight to the base, with no handling specific to this kind.
        super.update(rssi, manufacturerSpecificData)
    }
}
