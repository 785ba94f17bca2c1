/*
 * TDQ BLE entry with id 5 and device prefix TQ_, active; a new instance per construction.
 */
package ru.peltera.config.model.menu

import ru.peltera.config.R

class SensorTdqBle : BleSensorMenuItem(
    id = EscortSensorMenuItem.Type.TDQ_BLE.ordinal,
    name = R.string.tdq_ble_title,
    abbreviation = R.string.tdq_ble,
    imageRes = R.drawable.ic_td_q_new,
    deviceStartWith = "TQ_",
    isActive = true
)
