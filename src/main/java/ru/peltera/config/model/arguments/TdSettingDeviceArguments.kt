/*
 * Extends the BLE device arguments with a firmware version, writing it after the base fields and
 * reading all four values back in from.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

class TdSettingDeviceArguments(
    deviceName: String,
    deviceType: Int,
    macAddress: String,
    var fwVersion: Int
) : BleDeviceDataArguments(deviceName, deviceType, macAddress) {


    override fun addToBundle(bundle: Bundle): Bundle {
        val resultBundle = super.addToBundle(bundle)
        // fwVersion is written into the bundle passed in, while the method returns whatever
        // super.addToBundle returned.
        bundle.putInt(FW_VERSION, fwVersion)
        return resultBundle
    }

    companion object {

        private const val FW_VERSION = "fwVersion"

        fun from(bundle: Bundle): TdSettingDeviceArguments {
            val deviceName = bundle.getString("deviceName", "deviceName")
            val deviceType = bundle.getInt("deviceType", -1)
            val macAdd = bundle.getString("macAddress", "macAddress")
            // A missing firmware version reads as 0, while the other fields fall back to their key
            // names or -1.
            val fwVersion = bundle.getInt(FW_VERSION, 0)
            return TdSettingDeviceArguments(deviceName, deviceType, macAdd, fwVersion)
        }

    }
}
