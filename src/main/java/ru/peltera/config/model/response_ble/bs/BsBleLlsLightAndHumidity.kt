/*
 * Binds LLS cell type id 11 to the light and humidity string resources.
 */
package ru.peltera.config.model.response_ble.bs

import ru.peltera.config.R

class BsBleLlsLightAndHumidity : BsBleLlsCellParam(
    cellTypeId = 11,
    cellDescriptionId = R.string.light,
    cellUnitDescriptionId = R.string.humidity
)
