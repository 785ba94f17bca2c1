/*
 * Holds a sensor serial number, directory URI string and network address, storing them under
 * file-level keys and restoring them in fromBundle.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

import ru.peltera.config.ui.base.mvp.arguments.BaseFragmentArgument

/**
 * TdUsbTarirTableArguments uses the same key strings, and other USB argument classes use the same
 * network-address string, so one class can read values another wrote when they share a bundle.
 */
private const val SENSOR_SERIAL_NUMBER_KEY = "serialNumber"
private const val DIRECTORY_URI_KEY = "directory_uri"
private const val NETWORK_ADDRESS_KEY = "network_address_key"

class TdUsbTarirFileNameArguments(
    val sensorSerialNumber: Int,
    val directoryUriString: String,
    val networkAddress: Int
) : BaseFragmentArgument {

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        return addToBundle(bundle)
    }

    override fun addToBundle(bundle: Bundle): Bundle {
        bundle.apply {
            putInt(SENSOR_SERIAL_NUMBER_KEY, sensorSerialNumber)
            putString(DIRECTORY_URI_KEY, directoryUriString)
            putInt(NETWORK_ADDRESS_KEY, networkAddress)
        }
        return bundle
    }

    companion object {
        fun fromBundle(bundle: Bundle): TdUsbTarirFileNameArguments {
            val sensorSerialNumber = bundle.getInt(SENSOR_SERIAL_NUMBER_KEY)
            // A missing directory yields an empty string, while missing integers yield 0.
            val directoryUriString = bundle.getString(DIRECTORY_URI_KEY, "")
            val networkAddress = bundle.getInt(NETWORK_ADDRESS_KEY)
            return TdUsbTarirFileNameArguments(sensorSerialNumber, directoryUriString, networkAddress)
        }
    }
}
