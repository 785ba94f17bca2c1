/*
 * Sets indicator code 1, with weight on the left and rssi on the right.
 */
package ru.peltera.config.model.response_ble.i5

import ru.peltera.config.R

class BsBleLlsWeightAndRssi : I5BleLlsCellParam(
        visualIndicatorCode = 1,
        leftField = R.string.weight,
        rightField = R.string.rssi
)
