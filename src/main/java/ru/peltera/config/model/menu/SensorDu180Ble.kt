/*
 * DU 180 BLE entry with id 3 and device prefix DU_; each instance keeps its own mutable id.
 */
package ru.peltera.config.model.menu

import ru.peltera.config.R

class SensorDu180Ble : BleSensorMenuItem(
    id = EscortSensorMenuItem.Type.DU_180_BLE.ordinal,
    name = R.string.du_180_ble_title,
    abbreviation = R.string.du_ble,
    imageRes = R.drawable.ic_du_ble_new,
    deviceStartWith = "DU_",
    isActive = true
)
