/*
 * Binds LLS cell type id 6 to the zero-params-without-disable-cell description, with the
 * empty-text resource as its unit.
 */
package ru.peltera.config.model.response_ble.bs

import ru.peltera.config.R

class BsBleLlsZeroParamsWithoutDisableCell : BsBleLlsCellParam(
    cellTypeId = 6,
    cellDescriptionId = R.string.zero_params_without_disable_cell,
    cellUnitDescriptionId = R.string.empty_text
)
