/*
 * Binds LLS cell type id 4 to the pressure and battery-voltage string resources.
 */
package ru.peltera.config.model.response_ble.bs

import ru.peltera.config.R

class BsBleLlsPressureAndBatteryVoltage : BsBleLlsCellParam(
    cellTypeId = 4,
    cellDescriptionId = R.string.pressure,
    cellUnitDescriptionId = R.string.battery_voltage
)
