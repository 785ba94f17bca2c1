/*
 * Sets indicator code 8, with light on the left and temperature on the right.
 */
package ru.peltera.config.model.response_ble.i5

import ru.peltera.config.R

class BsBleLlsLightAndTemperature : I5BleLlsCellParam(
        visualIndicatorCode = 8,
        leftField = R.string.light,
        rightField = R.string.temperature
)
