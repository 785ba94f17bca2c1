/*
 * Sets indicator code 13, with level on the left and temperature on the right.
 */
package ru.peltera.config.model.response_ble.i5

import ru.peltera.config.R

class BsBleLlsFuelLevelAndTemperature : I5BleLlsCellParam(
        visualIndicatorCode = 13,
        leftField = R.string.level,
        rightField = R.string.temperature
)
