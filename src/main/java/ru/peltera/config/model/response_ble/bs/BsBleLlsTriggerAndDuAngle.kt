/*
 * Binds LLS cell type id 20 to the trigger and angle string resources.
 */
package ru.peltera.config.model.response_ble.bs

import ru.peltera.config.R

class BsBleLlsTriggerAndDuAngle : BsBleLlsCellParam(
    cellTypeId = 20,
    cellDescriptionId = R.string.trigger,
    cellUnitDescriptionId = R.string.angle
)
