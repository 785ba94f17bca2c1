/*
 * Binds LLS cell type id 8 to the light and temperature string resources.
 */
package ru.peltera.config.model.response_ble.bs

import ru.peltera.config.R

class BsBleLlsLightAndTemperature : BsBleLlsCellParam(
    cellTypeId = 8,
    cellDescriptionId = R.string.light,
    cellUnitDescriptionId = R.string.temperature
)
