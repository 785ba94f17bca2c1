/*
 * TW BLE entry with id 4 and device prefix TW_, active; a new instance per construction.
 */
package ru.peltera.config.model.menu

import ru.peltera.config.R

class SensorTwBle : BleSensorMenuItem(
    id = EscortSensorMenuItem.Type.TW_BLE.ordinal,
    name = R.string.td_ble_title,
    abbreviation = R.string.tw_ble,
    imageRes = R.drawable.ic_tw_ble_new,
    deviceStartWith = "TW_",
    isActive = true
)
