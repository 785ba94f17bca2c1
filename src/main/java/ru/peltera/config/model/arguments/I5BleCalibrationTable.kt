/*
 * Writes a cell index, a manual flag and an optional file URI to a Bundle and reads them back
 * using matching keys.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

data class I5BleCalibrationTable(
    val fileUri: String? = null,
    val cellIndex: Int,
    val isManually: Boolean
) {
    companion object {
        fun from(bundle: Bundle): I5BleCalibrationTable {
            // Missing keys read as 0 and false; an absent or null fileUri reads back as null, so a
            // null URI survives the round trip.
            val cellIndex = bundle.getInt("cellIndex")
            val isManually = bundle.getBoolean("isManually")
            val fileUri = bundle.getString("fileUri")

            return I5BleCalibrationTable(fileUri, cellIndex, isManually)
        }
    }

    fun toBundle(): Bundle {
        return Bundle().apply {
            putInt("cellIndex", cellIndex)
            putBoolean("isManually", isManually)
            putString("fileUri", fileUri)
        }
    }
}
