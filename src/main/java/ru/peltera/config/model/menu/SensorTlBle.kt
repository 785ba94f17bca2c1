/*
 * TL BLE entry with id 2 and device prefix TL_, active; a new instance per construction.
 */
package ru.peltera.config.model.menu

import ru.peltera.config.R

class SensorTlBle : BleSensorMenuItem(
    id = EscortSensorMenuItem.Type.TL_BLE.ordinal,
    name = R.string.tl_ble_title,
    abbreviation = R.string.tl_ble,
    imageRes = R.drawable.ic_tl_ble_new,
    deviceStartWith = "TL_",
    isActive = true
)
