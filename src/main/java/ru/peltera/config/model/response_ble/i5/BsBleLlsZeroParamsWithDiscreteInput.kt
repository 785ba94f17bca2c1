/*
 * Sets indicator code 6, with digital inputs on the left and the empty text resource on the right.
 */
package ru.peltera.config.model.response_ble.i5

import ru.peltera.config.R

class BsBleLlsZeroParamsWithDiscreteInput : I5BleLlsCellParam(
        visualIndicatorCode = 6,
        leftField = R.string.digital_inputs,
        rightField = R.string.empty_text
)
