/*
 * Stores a firmware version int in a Bundle under FW_TYPE_KEY and reads it back in from, where a
 * missing key yields 0.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

import ru.peltera.config.ui.base.mvp.arguments.BaseFragmentArgument

class Td600UsbSettingsArguments(
    val fwVersion: Int
) : BaseFragmentArgument {

    companion object {
        private const val FW_TYPE_KEY = "firmware_version_key"

        /**
         * The return type is inferred as Td600UsbSettingsArguments from the with block.
         */
        fun from(bundle: Bundle) = with(bundle) {
            Td600UsbSettingsArguments(
                fwVersion = getInt(FW_TYPE_KEY)
            )
        }
    }

    override fun addToBundle(bundle: Bundle): Bundle {
        return bundle.apply {
            putInt(FW_TYPE_KEY, fwVersion)
        }
    }

    override fun toBundle(): Bundle {
        return Bundle().apply {
            addToBundle(this)
        }
    }
}
