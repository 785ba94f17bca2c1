/*
 * Defines the display option with function code 6 and an empty right-hand title.
 */
package ru.peltera.config.model.response_ble.i5

import ru.peltera.config.R

class BsBleLlsZeroParamsWithoutDisableCell : I5BleLlsCellParam(
    visualIndicatorCode = 6,
    leftField = R.string.zero_params_without_disable_cell,
    rightField = R.string.empty_text
)
