/*
 * Sets indicator code 3, with weight on the left and battery voltage on the right.
 */
package ru.peltera.config.model.response_ble.i5

import ru.peltera.config.R

class BsBleLlsWeightAndBatteryVoltage : I5BleLlsCellParam(
        visualIndicatorCode = 3,
        leftField = R.string.weight,
        rightField = R.string.battery_voltage
)
