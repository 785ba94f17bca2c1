/*
 * Carries a firmware version in a Bundle under the fwVersion key. from reads it with a default of
 * 0, and toBundle fills a new Bundle.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

import ru.peltera.config.ui.base.mvp.arguments.BaseFragmentArgument

class TdBleSettingsArguments(
    val fwVersion: Int?
): BaseFragmentArgument {
    companion object {
        fun from(bundle: Bundle): TdBleSettingsArguments {
            return TdBleSettingsArguments(
                fwVersion = bundle.getInt("fwVersion", 0)
            )
        }
    }

    override fun addToBundle(bundle: Bundle): Bundle {
        return bundle.apply {
            // A null version is written as 0, so after a round trip both null and 0 come back as
            // 0.
            putInt("fwVersion", fwVersion ?: 0)
        }
    }

    override fun toBundle(): Bundle {
        return Bundle().apply {
            addToBundle(this)
        }
    }
}
