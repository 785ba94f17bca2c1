/*
 * Singleton TD USB entry with id 7, active, with one instance shared across the app.
 */
package ru.peltera.config.model.menu

import ru.peltera.config.R

object SensorTdUsb : UsbSensorMenuItem(
    id = EscortSensorMenuItem.Type.TD_USB.ordinal,
    name = R.string.td_usb_title,
    abbreviation = R.string.td_escort,
    imageRes = R.drawable.ic_tw_ble_new,
    deviceStartWith = "",
    isActive = true
)
