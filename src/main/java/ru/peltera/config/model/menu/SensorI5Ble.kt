/*
 * I5 BLE entry with id 17 and device prefix I5_, active; a new instance per construction.
 */
package ru.peltera.config.model.menu

import ru.peltera.config.R

class SensorI5Ble : BleSensorMenuItem(
    id = EscortSensorMenuItem.Type.I5_BLE.ordinal,
    name = R.string.i5_ble_title,
    abbreviation = R.string.i5_ble,
    imageRes = R.drawable.ic_i5_ble_new,
    deviceStartWith = "I5_",
    isActive = true
)
