/*
 * Stores a single device type in a Bundle under the key deviceType.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

import ru.peltera.config.ui.base.mvp.arguments.BaseFragmentArgument

class UsbDeviceDataArguments (val deviceType: Int): BaseFragmentArgument {

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        addToBundle(bundle)
        return bundle
    }

    override fun addToBundle(bundle: Bundle): Bundle {
        bundle.putInt("deviceType", deviceType)
        return bundle
    }

    companion object{
        fun from(bundle: Bundle): UsbDeviceDataArguments{
            // -1 marks an absent device type, unlike the classes here that call getInt without a
            // default and get 0.
            val deviceType = bundle.getInt("deviceType", -1)
            return UsbDeviceDataArguments(deviceType)
        }
    }
}
