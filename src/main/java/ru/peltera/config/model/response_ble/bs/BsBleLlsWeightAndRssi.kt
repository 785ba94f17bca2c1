/*
 * Binds LLS cell type id 1 to the weight and RSSI string resources.
 */
package ru.peltera.config.model.response_ble.bs

import ru.peltera.config.R

class BsBleLlsWeightAndRssi : BsBleLlsCellParam(
    cellTypeId = 1,
    cellDescriptionId = R.string.weight,
    cellUnitDescriptionId = R.string.rssi
)
