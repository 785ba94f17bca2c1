/*
 * Binds LLS cell type id 2 to the pressure and RSSI string resources.
 */
package ru.peltera.config.model.response_ble.bs

import ru.peltera.config.R

class BsBleLlsPressureAndRssi : BsBleLlsCellParam(
    cellTypeId = 2,
    cellDescriptionId = R.string.pressure,
    cellUnitDescriptionId = R.string.rssi
)
