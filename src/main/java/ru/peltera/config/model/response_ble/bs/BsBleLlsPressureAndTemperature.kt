/*
 * Binds LLS cell type id 9 to the pressure and temperature string resources.
 */
package ru.peltera.config.model.response_ble.bs

import ru.peltera.config.R

class BsBleLlsPressureAndTemperature : BsBleLlsCellParam(
    cellTypeId = 9,
    cellDescriptionId = R.string.pressure,
    cellUnitDescriptionId = R.string.temperature
)
