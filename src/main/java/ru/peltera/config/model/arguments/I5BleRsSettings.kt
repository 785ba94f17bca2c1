/*
 * Carries a cell index and a device type through a Bundle under the keys "cellIndex" and
 * "deviceType". from reads those same keys, and an absent key reads back as 0.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

class I5BleRsSettings(val cellIndex: Int, val deviceType: Int) {
    fun toBundle(): Bundle =
            Bundle().apply {
                putInt("cellIndex", cellIndex)
                putInt("deviceType", deviceType)
            }
    companion object {
        fun from(bundle: Bundle): I5BleRsSettings {
            return I5BleRsSettings(
                    bundle.getInt("cellIndex"),
                    bundle.getInt("deviceType")
            )
        }
    }
}
