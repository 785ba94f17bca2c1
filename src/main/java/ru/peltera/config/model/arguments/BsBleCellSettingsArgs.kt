/*
 * Carries a channel index and a firmware version as Bundle arguments. toBundle and from must use
 * the same Params keys: if one key is renamed and the other is not, from restores that field as 0.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

/** Аргументы настроек канала Базовой станции BLE */
data class BsBleCellSettingsArgs(
    /** Порядковый номер канала */
    val cellIndex: Int,
    /** Версия прошивки */
    val bsBleFirmwareVersion: Int) {

    /** Параметры для извлечения аргументов из бандла */
    private object Params{
        /**
         * The constant is named CHANNEL_INDEX, but its key text matches the cellIndex property.
         */
        const val CHANNEL_INDEX = "cellIndex"
        const val FIRMWARE_VERSION = "bsBleFirmwareVersion"
    }

    fun toBundle(): Bundle{
        val bundle = Bundle()
        bundle.putInt(Params.CHANNEL_INDEX, cellIndex)
        bundle.putInt(Params.FIRMWARE_VERSION, bsBleFirmwareVersion)
        return bundle
    }

    companion object{
        fun from(bundle: Bundle): BsBleCellSettingsArgs{
            return BsBleCellSettingsArgs(
                cellIndex = bundle.getInt(Params.CHANNEL_INDEX),
                bsBleFirmwareVersion = bundle.getInt(Params.FIRMWARE_VERSION)
            )
        }
    }
}
