/*
 * Maps a BLE scan result to a typed BleDevice model, choosing the subclass from a name prefix that
 * is fixed when the factory is built. The factory is created once with that prefix string, and
 * factory() is then called for each scan result. Each call passes the name, address, RSSI and
 * manufacturer data unchanged to the chosen class. A prefix that matches none of the known codes
 * yields null.
 */
package ru.peltera.config.model

import ru.peltera.config.ui.configurator.ble.available_device.adapter.BleDevice
import ru.peltera.config.ui.configurator.ble.available_device.adapter.BsBleDevice
import ru.peltera.config.ui.configurator.ble.available_device.adapter.DuBleDevice
import ru.peltera.config.ui.configurator.ble.available_device.adapter.IDTagBleDevice
import ru.peltera.config.ui.configurator.ble.available_device.adapter.TDOnlineBleDevice
import ru.peltera.config.ui.configurator.ble.available_device.adapter.TDQBleDevice
import ru.peltera.config.ui.configurator.ble.available_device.adapter.TdBleDevice
import ru.peltera.config.ui.configurator.ble.available_device.adapter.ThBleDevice
import ru.peltera.config.ui.configurator.ble.available_device.adapter.TlBleDevice
import ru.peltera.config.ui.configurator.ble.available_device.adapter.TwBleDevice

/**
 * deviceNameStartWith alone decides the device type on every call; the deviceName passed to
 * factory() plays no part in the choice.
 */
class BleDeviceFactory(private val deviceNameStartWith: String) {

    fun factory(deviceName: String, deviceAddress: String, rssi: Int, manufacturerSpecificData: ByteArray?): BleDevice<*>? =
        when {
            // Branches are tried top to bottom and matching ignores case, so a prefix of "td_abc"
            // gives TdBleDevice. Each check includes the underscore, so a prefix such as "TDX1"
            // matches no branch and returns null.
            deviceNameStartWith.startsWith("TD_", true)    -> TdBleDevice(deviceName, deviceAddress, rssi, manufacturerSpecificData)
            deviceNameStartWith.startsWith("TL_", true)    -> TlBleDevice(deviceName, deviceAddress, rssi, manufacturerSpecificData)
            deviceNameStartWith.startsWith("TH_", true)    -> ThBleDevice(deviceName, deviceAddress, rssi, manufacturerSpecificData)
            deviceNameStartWith.startsWith("DU_", true)    -> DuBleDevice(deviceName, deviceAddress, rssi, manufacturerSpecificData)
            deviceNameStartWith.startsWith("TW_", true)    -> TwBleDevice(deviceName, deviceAddress, rssi, manufacturerSpecificData)
            deviceNameStartWith.startsWith("BS_", true)    -> BsBleDevice(deviceName, deviceAddress, rssi, manufacturerSpecificData)
            // The BA_ and I5_ prefixes share the BsBleDevice model with BS_.
            deviceNameStartWith.startsWith("BA_", true)    -> BsBleDevice(deviceName, deviceAddress, rssi, manufacturerSpecificData)
            deviceNameStartWith.startsWith("I5_", true)    -> BsBleDevice(deviceName, deviceAddress, rssi, manufacturerSpecificData)
            deviceNameStartWith.startsWith("TG_", true)    -> IDTagBleDevice(deviceName, deviceAddress, rssi, manufacturerSpecificData)
            deviceNameStartWith.startsWith("TQ_", true)    -> TDQBleDevice(deviceName, deviceAddress, rssi, manufacturerSpecificData)
            deviceNameStartWith.startsWith("TO_", true)    -> TDOnlineBleDevice(deviceName, deviceAddress, rssi, manufacturerSpecificData)
            else                                 -> null
        }
}
