/*
 * Sets indicator code 7, with temperature on the left and humidity on the right.
 */
package ru.peltera.config.model.response_ble.i5

import ru.peltera.config.R

class BsBleLlsTemperatureAndHumidity : I5BleLlsCellParam(
        visualIndicatorCode = 7,
        leftField = R.string.temperature,
        rightField = R.string.humidity
)
