/*
 * Passes a device type and a list of network addresses between screens inside a Bundle.
 * addToBundle writes both keys, toBundle does the same into a new Bundle, and from reads them
 * back.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle
import ru.peltera.config.ui.base.mvp.arguments.BaseFragmentArgument

data class UsbTd600OnlineDataArguments(
    val deviceType: Int,
    val networkAddressList: List<Int>
) : BaseFragmentArgument {


    override fun addToBundle(bundle: Bundle): Bundle {
        bundle.putInt(SENSOR_MODEL_KEY, deviceType)
        bundle.putIntArray(NETWORK_ADDRESS_LIST_KEY, networkAddressList.toIntArray())
        return bundle
    }

    override fun toBundle(): Bundle {
        return addToBundle(Bundle())
    }

    companion object {
        private const val SENSOR_MODEL_KEY = "sensor_model_key"
        private const val NETWORK_ADDRESS_LIST_KEY = "network_address_list_key"


        /**
         * A Bundle without these keys gives deviceType 0 and an empty list, because getInt falls
         * back to 0 and a missing array turns into listOf().
         */
        fun from(bundle: Bundle): UsbTd600OnlineDataArguments = UsbTd600OnlineDataArguments(
            deviceType = bundle.getInt(SENSOR_MODEL_KEY),
            networkAddressList = bundle.getIntArray(NETWORK_ADDRESS_LIST_KEY)?.toList() ?: listOf()
        )
    }

}
