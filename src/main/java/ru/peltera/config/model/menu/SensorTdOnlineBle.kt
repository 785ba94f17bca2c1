/*
 * TD online BLE entry with id 19 and device prefix TO_; as a class, each instance keeps its own
 * id.
 */
package ru.peltera.config.model.menu

import ru.peltera.config.R

class SensorTdOnlineBle : BleSensorMenuItem(
    id = EscortSensorMenuItem.Type.TD_ONLINE_BLE.ordinal,
    name = R.string.fourg_ble,
    abbreviation = R.string.td_online,
    imageRes = R.drawable.ic_td_online_ble_small_new,
    deviceStartWith = "TO_",
    isActive = true
)
