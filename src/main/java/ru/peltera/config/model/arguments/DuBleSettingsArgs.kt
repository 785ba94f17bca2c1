/*
 * Round-trips a firmware version number through a Bundle under the "fwVersion" key.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

data class DuBleSettingsArgs(
    var fwVersion: Int
) {

    companion object {
        fun from(bundle: Bundle): DuBleSettingsArgs {
            // getInt returns 0 when the key is absent.
            return DuBleSettingsArgs(bundle.getInt("fwVersion"))
        }
    }

    fun toBundle(): Bundle {
        return Bundle().apply {
            putInt("fwVersion", fwVersion)
        }
    }

}
