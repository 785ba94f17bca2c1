/*
 * Holds one scanned TDOnline device on top of BleDevice. Its raw manufacturer bytes either mark
 * the device as encrypted or become a ManufacturerDataForTDOnline built from their hex text, never
 * both.
 */
package ru.peltera.config.ui.configurator.ble.available_device.adapter

import ru.peltera.config.data.ble.ManufacturerDataForTDOnline
import ru.peltera.config.internal.util.tdBleEnableEncryption
import ru.peltera.config.internal.util.toHexString

internal class TDOnlineBleDevice(
    deviceName: String,
    deviceAddress: String,
    rssi: Int,
    manufacturerSpecificData: ByteArray?
) : BleDevice<ManufacturerDataForTDOnline>(
    deviceName,
    deviceAddress,
    rssi,
    manufacturerSpecificData
) {

    override var manufacturerData: ManufacturerDataForTDOnline? = null

    /**
     * There are three outcomes: no bytes gives null; bytes that tdBleEnableEncryption flags set
     * enabledEncryption and give null; any other bytes are kept as hex. This method only sets the
     * flag to true and never back to false. In every case it writes the result to manufacturerData
     * before returning it.
     */
    override fun createManufacturerData(): ManufacturerDataForTDOnline? {
        manufacturerData = if (manufacturerSpecificData != null) {
            if (tdBleEnableEncryption(manufacturerSpecificData!!)) {
                enabledEncryption = true
                null
            } else {
                ManufacturerDataForTDOnline(
                    hexString = manufacturerSpecificData!!.toHexString()
                )
            }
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
