/*
 * Sets indicator code 11, with light on the left and humidity on the right.
 */
package ru.peltera.config.model.response_ble.i5

import ru.peltera.config.R

class BsBleLlsLightAndHumidity : I5BleLlsCellParam(
        visualIndicatorCode = 11,
        leftField = R.string.light,
        rightField = R.string.humidity
)
