/*
 * Sets indicator code 2, with pressure on the left and rssi on the right.
 */
package ru.peltera.config.model.response_ble.i5

import ru.peltera.config.R

class BsBleLlsPressureAndRssi : I5BleLlsCellParam(
        visualIndicatorCode = 2,
        leftField = R.string.pressure,
        rightField = R.string.rssi
)
