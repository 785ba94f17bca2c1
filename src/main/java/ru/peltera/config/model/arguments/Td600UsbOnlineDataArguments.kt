/*
 * Moves a device type number and an int array of network addresses through a Bundle. from reads
 * the keys that addToBundle writes, and toBundle fills a new Bundle.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

import ru.peltera.config.ui.base.mvp.arguments.BaseFragmentArgument

class Td600UsbOnlineDataArguments(
    val deviceType: Int,
    val networkAddressList: IntArray
) : BaseFragmentArgument {

    companion object {

        private const val DEVICE_TYPE_KEY = "device_type_key"
        private const val NETWORK_ADDRESS_KEY = "network_address_key"

        fun from(bundle: Bundle): Td600UsbOnlineDataArguments = with(bundle) {
            // A missing array becomes an empty one, so the non-null property holds. The device
            // type defaults to 0 through getInt.
            val intArray = getIntArray(NETWORK_ADDRESS_KEY) ?: IntArray(0)
            return Td600UsbOnlineDataArguments(
                deviceType = getInt(DEVICE_TYPE_KEY),
                networkAddressList = intArray,
            )
        }
    }

    override fun addToBundle(bundle: Bundle): Bundle {
        return bundle.apply {
            putInt(DEVICE_TYPE_KEY, deviceType)
            putIntArray(NETWORK_ADDRESS_KEY, networkAddressList)
        }
    }

    override fun toBundle(): Bundle {
        return Bundle().apply {
            addToBundle(this)
        }
    }
}
