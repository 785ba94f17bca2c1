/*
 * Adds a data format string to the BLE device arguments, writing it after the base fields and
 * reading all four values back in from.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

class ThSettingDeviceArguments(
    deviceName: String,
    deviceType: Int,
    macAddress: String,
    var dataFormat: String
) : BleDeviceDataArguments(deviceName, deviceType, macAddress) {

    override fun addToBundle(bundle: Bundle): Bundle {
        // This local bundle shadows the parameter and holds what super returned, and dataFormat is
        // written to that result.
        val bundle = super.addToBundle(bundle)
        bundle.putString(DATA_FORMAT, dataFormat)
        return bundle
    }

    companion object {
        private const val DATA_FORMAT = "dataFormat"

        fun from(bundle: Bundle): ThSettingDeviceArguments {
            val deviceName = bundle.getString("deviceName", "deviceName")
            val deviceType = bundle.getInt("deviceType", -1)
            val macAdd = bundle.getString("macAddress", "macAddress")
            // A missing data format becomes the four-letter text null, not a Kotlin null.
            val dataFormat = bundle.getString(DATA_FORMAT, "null")
            return ThSettingDeviceArguments(deviceName, deviceType, macAdd, dataFormat)
        }
    }

}
