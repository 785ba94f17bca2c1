/*
 * TH BLE entry with id 12 and device prefix TH_, active; each construction makes a new instance.
 */
package ru.peltera.config.model.menu

import ru.peltera.config.R

class SensorThBle : BleSensorMenuItem(
    id = EscortSensorMenuItem.Type.TH_BLE.ordinal,
    name = R.string.th_ble_title,
    abbreviation = R.string.th_ble,
    imageRes = R.drawable.ic_th_ble_new,
    deviceStartWith = "TH_",
    isActive = true
)
