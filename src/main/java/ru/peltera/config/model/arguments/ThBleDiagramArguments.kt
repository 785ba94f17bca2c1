/*
 * Passes a device name and a data format string through a Bundle using literal keys.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

import ru.peltera.config.ui.base.mvp.arguments.BaseFragmentArgument

class ThBleDiagramArguments(
    val deviceName: String,
    val deviceDataFormat: String
) : BaseFragmentArgument {

    override fun toBundle(): Bundle {
        val bundle = Bundle()
        addToBundle(bundle)
        return bundle
    }

    override fun addToBundle(bundle: Bundle): Bundle {
        bundle.putString("deviceName", deviceName)
        bundle.putString("deviceDataFormat", deviceDataFormat)
        return bundle
    }

    companion object {
        fun from(bundle: Bundle): ThBleDiagramArguments {
            // Missing values fall back to defaultName and to the literal text deviceDataFormat
            // rather than to null.
            val deviceName = bundle.getString("deviceName", "defaultName")
            val deviceDataFormat = bundle.getString("deviceDataFormat", "deviceDataFormat")
            return ThBleDiagramArguments(deviceName, deviceDataFormat)
        }
    }
}
