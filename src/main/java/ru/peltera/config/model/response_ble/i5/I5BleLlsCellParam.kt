/*
 * Describes one display option for a sensor cell: a function code plus string resources for the
 * titles of its two value slots. getLlsParamsSet turns an I5BleCell device type code into a fresh
 * list of these options. Callers can attach a BsBleLlsCellConfig to each option through
 * updateLlsConfig, and networkAddress and llsCellNumber are read from it on every access. The
 * class is sealed, so every subclass must be in this package and module.
 */
package ru.peltera.config.model.response_ble.i5

import androidx.annotation.StringRes
import ru.peltera.config.model.response_ble.bs.BsBleLlsCellConfig
import ru.peltera.config.model.response_ble.i5.I5BleCell.Companion.TYPE_DISABLE
import ru.peltera.config.model.response_ble.i5.I5BleCell.Companion.TYPE_DU
import ru.peltera.config.model.response_ble.i5.I5BleCell.Companion.TYPE_LS
import ru.peltera.config.model.response_ble.i5.I5BleCell.Companion.TYPE_TD
import ru.peltera.config.model.response_ble.i5.I5BleCell.Companion.TYPE_TD_ENCRYPTION
import ru.peltera.config.model.response_ble.i5.I5BleCell.Companion.TYPE_TH
import ru.peltera.config.model.response_ble.i5.I5BleCell.Companion.TYPE_TH_NEW_FW
import ru.peltera.config.model.response_ble.i5.I5BleCell.Companion.TYPE_TL
import ru.peltera.config.model.response_ble.i5.I5BleCell.Companion.TYPE_TT
import ru.peltera.config.model.response_ble.i5.I5BleCell.Companion.TYPE_TW

sealed class I5BleLlsCellParam(
    visualIndicatorCode: Int,
    @StringRes leftField: Int,
    @StringRes rightField: Int
) {

    /**
     * This holds visualIndicatorCode as given, for example 6 for
     * BsBleLlsZeroParamsWithoutDisableCell.
     */
    val function = visualIndicatorCode
    @StringRes val titleParam1Res = leftField
    @StringRes val titleParam2Res = rightField

    /**
     * This stays null until updateLlsConfig is called. Passing null detaches the config again, and
     * both getters then return null.
     */
    private var cellConfig: BsBleLlsCellConfig? = null
    val networkAddress: Int? get() = cellConfig?.networkAddress
    val llsCellNumber: Int? get() = cellConfig?.cellNumber

    fun updateLlsConfig(cellConfig: BsBleLlsCellConfig?) {
        this.cellConfig = cellConfig
    }

    /**
     * It starts false and is changed only by callers.
     */
    var isEnabled = false

    companion object {
        /**
         * Each call builds new instances, so a config or isEnabled set on one returned list does
         * not affect another. TYPE_DISABLE and unknown codes both give an empty list.
         */
        fun getLlsParamsSet(llsType: Int): List<I5BleLlsCellParam> {
            return when (llsType) {
                TYPE_DISABLE -> listOf()
                // The encrypted type gets the same options as TYPE_TD.
                TYPE_TD,
                TYPE_TD_ENCRYPTION-> listOf(
                    BsBleLlsFuelLevelAndTemperature(),
                    BsBleLlsBatteryVoltageAndRssi(),
                    BsBleLlsZeroParamsWithoutDisableCell()
                )
                TYPE_TT,
                TYPE_TL -> listOf(
                    BsBleLlsLightAndTemperature(),
                    BsBleLlsBatteryVoltageAndRssi(),
                    BsBleLlsZeroParamsWithoutDisableCell()
                )
                TYPE_DU -> listOf(
                    BsBleLlsAngleAndDuTrigger(),
                    BsBleLlsBatteryVoltageAndRssi(),
                    BsBleLlsZeroParamsWithoutDisableCell()
                )
                TYPE_TH -> listOf(
                    BsBleLlsTemperatureAndHumidity(),
                    BsBleLlsLightAndTemperature(),
                    BsBleLlsLightAndHumidity(),
                    BsBleLlsLightAndHallSensorTrigger(),
                    BsBleLlsBatteryVoltageAndRssi(),
                    BsBleLlsZeroParamsWithoutDisableCell()
                )
                TYPE_LS -> listOf(
                    BsBleLlsWeightAndRssi(),
                    BsBleLlsWeightAndBatteryVoltage(),
                    BsBleLlsBatteryVoltageAndRssi(),
                    BsBleLlsZeroParamsWithoutDisableCell()
                )
                // This type has no battery and RSSI option.
                TYPE_TW -> listOf(
                    BsBleLlsFuelLevelAndTemperature(),
                    BsBleLlsZeroParamsWithoutDisableCell()
                )
                // This matches the TYPE_TH list except for the last entry, which is
                // BsBleLlsZeroParamsWithDiscreteInput.
                TYPE_TH_NEW_FW -> listOf(
                    BsBleLlsTemperatureAndHumidity(),
                    BsBleLlsLightAndTemperature(),
                    BsBleLlsLightAndHumidity(),
                    BsBleLlsLightAndHallSensorTrigger(),
                    BsBleLlsBatteryVoltageAndRssi(),
                    BsBleLlsZeroParamsWithDiscreteInput()
                )
                else -> listOf()
            }
        }
    }
}
