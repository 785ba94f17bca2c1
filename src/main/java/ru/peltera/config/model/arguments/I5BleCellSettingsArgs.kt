/*
 * Passes a cell index and a firmware version number between screens through a Bundle. toBundle
 * writes both ints under fixed keys, and from reads them back by the same keys.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

data class I5BleCellSettingsArgs(
        val cellIndex: Int,
        val bsBleFirmwareVersion: Int
) {
    fun toBundle(): Bundle =
            Bundle().apply {
                putInt("cellIndex", cellIndex)
                putInt("bsBleFirmwareVersion", bsBleFirmwareVersion)
            }
    companion object {
        /**
         * A missing key reads back as 0, because getInt without a default returns 0.
         */
        fun from(bundle: Bundle): I5BleCellSettingsArgs {
            return I5BleCellSettingsArgs(
                    bundle.getInt("cellIndex"),
                    bundle.getInt("bsBleFirmwareVersion")
            )
        }
    }
}
