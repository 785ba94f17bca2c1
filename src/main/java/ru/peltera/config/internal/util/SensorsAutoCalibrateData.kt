/*
 * Holds calibration constants per sensor model, where fromModel maps a model code to a set and
 * temperatureKoef picks plus or minus.
 */
package ru.peltera.config.internal.util

enum class SensorsAutoCalibrateData(val plus: Int, val minus: Int, val cntHead: Int) {
    TD_100(22, 27, 5200),
    TD_150(30, 43, 8500),
    TD_500(33, 52, 9600),
    TD_600(20, 44, 8500),
    TD_BLE(6, 11, 9400),
    TW_BLE(29, 35, 8300);

    /**
     * Zero counts as positive, so TD_150 gives 30 at 0 and 43 at -1.
     */
    fun temperatureKoef(temperature: Int): Int = if (temperature >= 0) plus else minus

    companion object {

        /**
         * Unknown codes fall back to TD_100.
         */
        fun fromModel(sensorModel: Int) = when (sensorModel) {
            1 -> TD_500
            2 -> TD_100
            3 -> TD_150
            60 -> TD_600
            62 -> TD_600
            63 -> TD_600
            else -> TD_100
        }
    }
}
