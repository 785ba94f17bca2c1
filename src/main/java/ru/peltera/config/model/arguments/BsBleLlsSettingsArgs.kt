/*
 * Carries four settings for an LLS channel of the BS BLE base station as fragment arguments.
 * toBundle writes three ints and one boolean under the Params keys, and from reads them back with
 * the same keys, so a round trip gives a data class instance equal to the one it started from.
 */
package ru.peltera.config.model.arguments

import android.os.Bundle

/** Аргументы настройки LLS-канала Базовой станции BLE */
data class BsBleLlsSettingsArgs(
    /** Порядковый номер канала */
    val cellIndex: Int,
    /** Версия прошивки */
    val bsBleFirmwareVersion: Int,
    /** Тип канала в BS BLE */
    val deviceType: Int,
    /** Признак поддержки настроек канала RS-232 */
    val isSupportCellSettings232: Boolean) {

    /**
     * Params is private, so only toBundle and from can read or write these keys.
     */
    private object Params{
        const val CELL_INDEX = "cellIndex"
        const val FIRMWARE_VERSION = "bsBleFirmwareVersion"
        const val DEVICE_TYPE = "deviceType"
        const val IS_SUPPORT_CELL_SETTINGS_232 = "isSupportCellSettings232"
    }

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putInt(Params.CELL_INDEX, cellIndex)
        bundle.putInt(Params.FIRMWARE_VERSION, bsBleFirmwareVersion)
        bundle.putInt(Params.DEVICE_TYPE, deviceType)
        bundle.putBoolean(Params.IS_SUPPORT_CELL_SETTINGS_232, isSupportCellSettings232)
        return bundle
    }

    companion object{
        /**
         * A missing int key is read as 0, and a missing flag is read as false.
         */
        fun from(bundle: Bundle): BsBleLlsSettingsArgs{
            return BsBleLlsSettingsArgs(
                cellIndex = bundle.getInt(Params.CELL_INDEX),
                bsBleFirmwareVersion = bundle.getInt(Params.FIRMWARE_VERSION),
                deviceType = bundle.getInt(Params.DEVICE_TYPE),
                isSupportCellSettings232 = bundle.getBoolean(Params.IS_SUPPORT_CELL_SETTINGS_232)
            )
        }
    }
}
