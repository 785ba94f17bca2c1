/*
 * Binds LLS cell type id 3 to the weight and battery-voltage string resources.
 */
package ru.peltera.config.model.response_ble.bs

import ru.peltera.config.R

class BsBleLlsWeightAndBatteryVoltage : BsBleLlsCellParam(
    cellTypeId = 3,
    cellDescriptionId = R.string.weight,
    cellUnitDescriptionId = R.string.battery_voltage
)
