/*
 * TD BLE entry with id 1 and device prefix TD_, active, created fresh each time.
 */
package ru.peltera.config.model.menu

import ru.peltera.config.R

class SensorTdBle : BleSensorMenuItem(
    id = EscortSensorMenuItem.Type.TD_BLE.ordinal,
    name = R.string.td_ble_title,
    abbreviation = R.string.td_ble,
    imageRes = R.drawable.ic_td_ble_new,
    deviceStartWith = "TD_",
    isActive = true
)
