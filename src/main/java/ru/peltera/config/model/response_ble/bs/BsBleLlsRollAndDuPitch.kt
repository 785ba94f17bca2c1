/*
 * Binds LLS cell type id 18 to the slant and pitch string resources.
 */
package ru.peltera.config.model.response_ble.bs

import ru.peltera.config.R

class BsBleLlsRollAndDuPitch : BsBleLlsCellParam(
    cellTypeId = 18,
    cellDescriptionId = R.string.slant,
    cellUnitDescriptionId = R.string.pitch
)
