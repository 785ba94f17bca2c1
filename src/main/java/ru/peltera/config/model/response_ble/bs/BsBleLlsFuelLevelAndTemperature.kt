/*
 * Binds FUEL_LEVEL_AND_TEMPERATURE to level and temperature titles; offered for TD, encrypted TD
 * and TW cells.
 */
package ru.peltera.config.model.response_ble.bs

import ru.peltera.config.R

class BsBleLlsFuelLevelAndTemperature : BsBleLlsCellParam(
    BsBleLlsCellConfig.FUEL_LEVEL_AND_TEMPERATURE,
    R.string.level,
    R.string.temperature
)
