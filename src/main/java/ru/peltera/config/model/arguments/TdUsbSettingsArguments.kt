/*
 * Packs a device type and firmware version into a Bundle and reads them back under the same
 * private keys.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

import ru.peltera.config.ui.base.mvp.arguments.BaseFragmentArgument

class TdUsbSettingsArguments(
    val deviceType: Int,
    val fwVersion: Int,
): BaseFragmentArgument {

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        addToBundle(bundle)
        return bundle
    }

    override fun addToBundle(bundle: Bundle): Bundle {
        bundle.apply {
            putInt(DEVICE_TYPE_KEY, deviceType)
            putInt(FW_TYPE_KEY, fwVersion)
        }
        return bundle
    }

    companion object {

        private const val DEVICE_TYPE_KEY = "device_type_key"
        private const val FW_TYPE_KEY = "firmware_version_key"

        /**
         * getInt without a default returns 0 for a missing key, so an absent device type or
         * firmware version comes back as 0 instead of failing.
         */
        fun from(bundle: Bundle) = TdUsbSettingsArguments(
            deviceType = bundle.getInt(DEVICE_TYPE_KEY),
            fwVersion = bundle.getInt(FW_TYPE_KEY)
        )

    }
}
