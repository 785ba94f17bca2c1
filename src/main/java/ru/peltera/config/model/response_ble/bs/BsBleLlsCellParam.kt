/*
 * Describes the selectable functions of a logic-sensor cell: each subclass fixes a function code
 * and two title resources, and getLlsParamsSet builds the list offered for a given BsBleCell
 * device type. An entry is linked to a BsBleLlsCellConfig through updateLlsConfig. After that,
 * networkAddress and llsCellNumber read through to that config, while the entry's own isEnabled
 * flag is kept separately.
 */
package ru.peltera.config.model.response_ble.bs

import androidx.annotation.StringRes

sealed class BsBleLlsCellParam(cellTypeId: Int, @StringRes cellDescriptionId: Int, @StringRes cellUnitDescriptionId: Int) {

    val function = cellTypeId
    @StringRes val titleParam1Res = cellDescriptionId
    @StringRes val titleParam2Res = cellUnitDescriptionId

    /**
     * Independent of BsBleLlsCellConfig.isEnabled; nothing here links the two flags.
     */
    var isEnabled = false
    /**
     * Stores the passed reference, so later in-place changes made by
     * BsBleLlsCellConfig.updateLlsConfig show through the getters below.
     */
    private var cellConfig: BsBleLlsCellConfig? = null

    val networkAddress: Int?
        get() = cellConfig?.networkAddress

    /**
     * Null until a config is attached, or after null is passed to updateLlsConfig.
     */
    val llsCellNumber: Int?
        get() = cellConfig?.cellNumber

    fun updateLlsConfig(config: BsBleLlsCellConfig?) {
        cellConfig = config
    }

    companion object {

        /**
         * Creates fresh instances on every call, so flags and configs set on one returned list do
         * not affect another. TYPE_DISABLE and any unlisted code give an empty list. For example,
         * TYPE_TD_Q yields two entries with codes 0x10 and 0x11.
         */
        fun getLlsParamsSet(deviceType: Int): List<BsBleLlsCellParam> {
            return when (deviceType) {
                BsBleCell.TYPE_DISABLE -> listOf()
                BsBleCell.TYPE_TD -> {
                    listOf(
                        BsBleLlsFuelLevelAndTemperature(),
                        BsBleLlsBatteryVoltageAndRssi(),
                        BsBleLlsZeroParamsWithoutDisableCell(),
                        BsBleLlsLevelPeriodAndTemperature()
                    )
                }
                BsBleCell.TYPE_TD_Q -> {
                    listOf(
                        BsBleLlsFuelProbeCorrectionFlag(),
                        BsBleLlsLevelPeriodAndTemperatureTDQ()
                    )
                }
                // Same four entries, in the same order, as TYPE_TD.
                BsBleCell.TYPE_TD_ENCRYPTION -> {
                    listOf(
                        BsBleLlsFuelLevelAndTemperature(),
                        BsBleLlsBatteryVoltageAndRssi(),
                        BsBleLlsZeroParamsWithoutDisableCell(),
                        BsBleLlsLevelPeriodAndTemperature()
                    )
                }
                BsBleCell.TYPE_TT,
                BsBleCell.TYPE_TL -> listOf(
                    BsBleLlsLightAndTemperature(),
                    BsBleLlsBatteryVoltageAndRssi(),
                    BsBleLlsZeroParamsWithoutDisableCell()
                )
                BsBleCell.TYPE_DU -> listOf(
                    BsBleLlsAngleAndDuTrigger(),
                    BsBleLlsBatteryVoltageAndRssi(),
                    BsBleLlsZeroParamsWithoutDisableCell(),
                    BsBleLlsTriggerAndDuAngle(),
                    BsBleLlsRollAndDuPitch(),
                    BsBleLlsPitchAndDuRoll()
                )
                BsBleCell.TYPE_TH -> listOf(
                    BsBleLlsTemperatureAndHumidity(),
                    BsBleLlsLightAndTemperature(),
                    BsBleLlsLightAndHumidity(),
                    BsBleLlsLightAndHallSensorTrigger(),
                    BsBleLlsBatteryVoltageAndRssi(),
                    BsBleLlsZeroParamsWithoutDisableCell()
                )
                BsBleCell.TYPE_LS -> listOf(
                    BsBleLlsWeightAndRssi(),
                    BsBleLlsWeightAndBatteryVoltage(),
                    BsBleLlsBatteryVoltageAndRssi(),
                    BsBleLlsZeroParamsWithoutDisableCell()
                )
                // Differs from TYPE_TH only in the last entry, which is
                // BsBleLlsZeroParamsWithDiscreteInput.
                BsBleCell.TYPE_TH_NEW_FW -> listOf(
                    BsBleLlsTemperatureAndHumidity(),
                    BsBleLlsLightAndTemperature(),
                    BsBleLlsLightAndHumidity(),
                    BsBleLlsLightAndHallSensorTrigger(),
                    BsBleLlsBatteryVoltageAndRssi(),
                    BsBleLlsZeroParamsWithDiscreteInput()
                )
                BsBleCell.TYPE_TW -> listOf(
                    BsBleLlsFuelLevelAndTemperature(),
                    BsBleLlsZeroParamsWithoutDisableCell(),
                    BsBleLlsLevelPeriodAndTemperature()

                )
                else -> {
                    listOf()
                }
            }
        }
    }
}
