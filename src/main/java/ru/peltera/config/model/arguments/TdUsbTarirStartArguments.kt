/*
 * Carries a sensor serial number and network address through a Bundle.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

import ru.peltera.config.ui.base.mvp.arguments.BaseFragmentArgument

class TdUsbTarirStartArguments(val sensorSerialNumber: Int, val networkAddress: Int) : BaseFragmentArgument {

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        addToBundle(bundle)
        return bundle
    }

    override fun addToBundle(bundle: Bundle): Bundle {
        bundle.apply {
            putInt(SERIAL_NUMBER_KEY, sensorSerialNumber)
            putInt(NETWORK_ADDRESS_KEY, networkAddress)
        }
        return bundle
    }

    companion object {

        /**
         * This serial key differs from the serialNumber key used by the other tarirovka arguments,
         * so their readers find no serial number in a bundle written here.
         */
        private const val SERIAL_NUMBER_KEY = "serial_number_key"
        private const val NETWORK_ADDRESS_KEY = "network_address_key"

        /**
         * Missing keys read as 0.
         */
        fun from(bundle: Bundle) =
            TdUsbTarirStartArguments(
                sensorSerialNumber = bundle.getInt(SERIAL_NUMBER_KEY),
                networkAddress = bundle.getInt(NETWORK_ADDRESS_KEY)
            )

    }
}
