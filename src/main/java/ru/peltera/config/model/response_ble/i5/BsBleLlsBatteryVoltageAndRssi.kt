/*
 * Sets indicator code 5, with battery voltage on the left and rssi on the right.
 */
package ru.peltera.config.model.response_ble.i5

import ru.peltera.config.R

class BsBleLlsBatteryVoltageAndRssi : I5BleLlsCellParam(
        visualIndicatorCode = 5,
        leftField = R.string.battery_voltage,
        rightField = R.string.rssi
)
