/*
 * Holds the rs232 period and mode in checked containers, records the values a device response
 * reported, and checks typed period text against the allowed range.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings.screen_content

import ru.peltera.config.model.sensors.SensorParamCheckedContainer
import ru.peltera.config.ui.base.mvp.screen_content.BaseMvpScreenContent

class BsBleSettingsScreenContent : BaseMvpScreenContent() {

    val rs232Period = SensorParamCheckedContainer<Int?>(null)
    val rs232Mode = SensorParamCheckedContainer(0)

    fun setRs232PeriodAndModeAfterResponse(period: Int?, mode: Int) {
        rs232Period.originalValue = period
        rs232Mode.originalValue = mode
    }

    fun validatePeriodValue(periodInputText: String?): Boolean {
        var result = false
        // The text must parse as a whole Int, and toIntOrNull does not trim, so null, blank, " 7"
        // and "7a" all return false.
        if (periodInputText != null && !periodInputText.isBlank() && periodInputText.toIntOrNull() != null) {
            // Both bounds are inclusive: "1" and "120" pass, while "0" and "121" return false.
            val rsPeriodRange = 1..120
            if (periodInputText.toIntOrNull() in rsPeriodRange) {
                result = true
            }
        }
        return result
    }
}
