package ru.peltera.config.ui.configurator.ble.available_device.adapter

import ru.peltera.config.data.ble.ManufacturerDataForBleBase

internal class BsBleDevice(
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
     * This type never parses manufacturer data, so the value stays null. This override ignores
     * later rssi and data updates.
     */
    override var manufacturerData: ManufacturerDataForBleBase? = null
    override fun createManufacturerData(): ManufacturerDataForBleBase? = null
    override fun update(
        rssi: Int,
        manufacturerSpecificData: ByteArray?
    ) {
        // nothing to do
    }
}
