/*
 * Binds FUEL_LEVEL_PERIOD_AND_TEMPERATURE to the level_period title and empty_text; listed for TD,
 * encrypted TD and TW cells.
 */
package ru.peltera.config.model.response_ble.bs

import ru.peltera.config.R

class BsBleLlsLevelPeriodAndTemperature : BsBleLlsCellParam(
    BsBleLlsCellConfig.FUEL_LEVEL_PERIOD_AND_TEMPERATURE,
    R.string.level_period,
    R.string.empty_text
)
