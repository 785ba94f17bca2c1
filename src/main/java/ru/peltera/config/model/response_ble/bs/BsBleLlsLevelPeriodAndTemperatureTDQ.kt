/*
 * Shares code 0x11 with BsBleLlsLevelPeriodAndTemperature but uses the level_period_td_q title;
 * listed only for TD_Q cells.
 */
package ru.peltera.config.model.response_ble.bs

import ru.peltera.config.R

class BsBleLlsLevelPeriodAndTemperatureTDQ : BsBleLlsCellParam(
    BsBleLlsCellConfig.FUEL_LEVEL_PERIOD_AND_TEMPERATURE,
    R.string.level_period_td_q,
    R.string.empty_text
)
