/*
 * Carries a device type and network address through a Bundle.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

import ru.peltera.config.ui.base.mvp.arguments.BaseFragmentArgument

/**
 * deviceType is stored under this sensor model key, and the network key string is the same one
 * other USB argument classes use.
 */
private const val SENSOR_MODEL_KEY = "sensor_model_key"
private const val NETWORK_ADDRESS_KEY = "network_address_key"

class UsbSensorOnlineDataArguments(
    val deviceType: Int,
    val networkAddress: Int
): BaseFragmentArgument {
    override fun toBundle(): Bundle {
        val bundle = Bundle()
        addToBundle(bundle)
        return bundle
    }

    override fun addToBundle(bundle: Bundle): Bundle {
        bundle.apply {
            putInt(SENSOR_MODEL_KEY, deviceType)
            putInt(NETWORK_ADDRESS_KEY, networkAddress)
        }

        return bundle
    }

    companion object {
        fun from(bundle: Bundle): UsbSensorOnlineDataArguments {
            // Both reads use getInt without a default, so a missing value comes back as 0 and
            // cannot be told apart from a stored 0.
            return UsbSensorOnlineDataArguments(
                deviceType = bundle.getInt(SENSOR_MODEL_KEY),
                networkAddress = bundle.getInt(NETWORK_ADDRESS_KEY)
            )
        }
    }
}
