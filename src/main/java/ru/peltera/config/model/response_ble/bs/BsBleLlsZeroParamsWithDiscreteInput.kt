/*
 * Binds LLS cell type id 6 to the digital-inputs description, with the empty-text resource as its
 * unit.
 */
package ru.peltera.config.model.response_ble.bs

import ru.peltera.config.R

class BsBleLlsZeroParamsWithDiscreteInput : BsBleLlsCellParam(
    cellTypeId = 6,
    cellDescriptionId = R.string.digital_inputs,
    cellUnitDescriptionId = R.string.empty_text
)
