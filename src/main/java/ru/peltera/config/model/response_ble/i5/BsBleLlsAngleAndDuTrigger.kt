/*
 * Sets indicator code 14, with angle on the left and trigger on the right.
 */
package ru.peltera.config.model.response_ble.i5

import ru.peltera.config.R

class BsBleLlsAngleAndDuTrigger : I5BleLlsCellParam(
        visualIndicatorCode = 14,
        leftField = R.string.angle,
        rightField = R.string.trigger
)
