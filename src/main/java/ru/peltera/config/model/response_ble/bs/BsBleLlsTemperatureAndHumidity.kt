/*
 * Binds LLS cell type id 7 to the temperature and humidity string resources.
 */
package ru.peltera.config.model.response_ble.bs

import ru.peltera.config.R

class BsBleLlsTemperatureAndHumidity : BsBleLlsCellParam(
    cellTypeId = 7,
    cellDescriptionId = R.string.temperature,
    cellUnitDescriptionId = R.string.humidity
)
