/*
 * Carries one flag saying whether conversion is supported. addToBundle writes it, from reads it
 * back, and toBundle fills a fresh Bundle.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

import ru.peltera.config.ui.base.mvp.arguments.BaseFragmentArgument

class TarirBleStartArguments(
    val isConversionSupported: Boolean
) : BaseFragmentArgument {
    companion object {
        fun from(bundle: Bundle): TarirBleStartArguments {
            // The key string here must match the one in addToBundle. A missing key reads as false.
            return TarirBleStartArguments(
                isConversionSupported = bundle.getBoolean(
                    "isConversionSupported", false
                )
            )
        }
    }

    override fun addToBundle(bundle: Bundle): Bundle {
        return bundle.apply {
            putBoolean("isConversionSupported", isConversionSupported)
        }
    }

    override fun toBundle(): Bundle {
        return Bundle().apply {
            addToBundle(this)
        }
    }
}
