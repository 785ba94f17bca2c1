/*
 * Binds LLS cell type id 19 to the pitch and slant string resources.
 */
package ru.peltera.config.model.response_ble.bs

import ru.peltera.config.R

class BsBleLlsPitchAndDuRoll : BsBleLlsCellParam(
    cellTypeId = 19,
    cellDescriptionId = R.string.pitch,
    cellUnitDescriptionId = R.string.slant
)
