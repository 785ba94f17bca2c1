/*
 * Wraps a scanned BLE device whose raw manufacturer bytes are parsed into ManufacturerDataForTW,
 * unless tdBleEnableEncryption flags them as encrypted. createManufacturerData either sets the
 * inherited encryption flag or builds the parsed data from the bytes' hex string, then stores the
 * result in manufacturerData and returns it; update only defers to the base class.
 */
package ru.peltera.config.ui.configurator.ble.available_device.adapter

import ru.peltera.config.data.ble.ManufacturerDataForTW
import ru.peltera.config.internal.util.tdBleEnableEncryption
import ru.peltera.config.internal.util.toHexString

import timber.log.Timber

class TwBleDevice(
    deviceName: String,
    deviceAddress: String,
    rssi: Int,
    manufacturerSpecificData: ByteArray?
) : BleDevice<ManufacturerDataForTW>(deviceName, deviceAddress, rssi, manufacturerSpecificData) {
    override var manufacturerData: ManufacturerDataForTW? = null

    override fun createManufacturerData(): ManufacturerDataForTW? {
        var manufacturerDataForTw: ManufacturerDataForTW? = null
        manufacturerSpecificData?.let {
            // Encrypted advertising data can't be parsed, so no manufacturer data is kept
            if (tdBleEnableEncryption(it)) {
                enabledEncryption = true
            } else {
                val manufacturerDataString = it.toHexString()
                manufacturerDataForTw = ManufacturerDataForTW(manufacturerDataString)
            }
        }
        // Assigned even when null, so null or encrypted bytes clear any value parsed earlier.
        manufacturerData = manufacturerDataForTw
        Timber.d("manufacturerData=$manufacturerData")
        return manufacturerData
    }

    override fun update(rssi: Int, manufacturerSpecificData: ByteArray?) {
        super.update(rssi, manufacturerSpecificData)
    }
}
