/*
 * Base class for scanned device rows, holding name, address, rssi and raw manufacturer bytes; each
 * subclass supplies its own parsed manufacturerData type. Identity rests on name and address, so
 * the adapter can find a repeat scan and refresh it.
 */
package ru.peltera.config.ui.configurator.ble.available_device.adapter

import ru.peltera.config.data.ble.ManufacturerDataForBleBase

sealed class BleDevice<T : ManufacturerDataForBleBase>(
    val deviceName: String,
    val deviceAddress: String,
    var rssi: Int,
    var manufacturerSpecificData: ByteArray?
) : BleDeviceList {

    var expanded = false
    var enabledEncryption = false

    abstract var manufacturerData: T?

    /** Takes a new scan's rssi and data; data already parsed for the row is parsed again from the new bytes. */
    open fun update(rssi: Int, manufacturerSpecificData: ByteArray?) {
        this.rssi = rssi
        this.manufacturerSpecificData = manufacturerSpecificData
        manufacturerData?.let { manufacturerData = createManufacturerData() }
    }
    abstract fun createManufacturerData(): T?

    override fun hashCode(): Int {
        var result = 31 + deviceName.hashCode()
        result = 31 * result + deviceAddress.hashCode()
        return result
    }

    /**
     * The runtime class must also match, so two subclasses sharing a name and address are separate
     * entries. rssi and data are left out, so they can change without affecting equality or
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other == null || javaClass != other.javaClass -> false
            else -> deviceName == (other as BleDevice<*>).deviceName && deviceAddress == other.deviceAddress
        }
    }
}
