package ru.peltera.config.model.response_ble.i5

import ru.peltera.config.R

/**
 * Function code 6 with no second value, so its second title is blank.
 */
class BsBleLlsZeroParamsWithoutDisableCell : I5BleLlsCellParam(
    function = 6,
    titleParam1Res = R.string.zero_params_without_disable_cell,
    titleParam2Res = R.string.empty_text
)
