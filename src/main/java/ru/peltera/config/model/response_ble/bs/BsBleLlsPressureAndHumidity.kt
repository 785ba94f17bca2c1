/*
 * Binds LLS cell type id 10 to the pressure and humidity string resources.
 */
package ru.peltera.config.model.response_ble.bs

import ru.peltera.config.R

class BsBleLlsPressureAndHumidity : BsBleLlsCellParam(
    cellTypeId = 10,
    cellDescriptionId = R.string.pressure,
    cellUnitDescriptionId = R.string.humidity
)
