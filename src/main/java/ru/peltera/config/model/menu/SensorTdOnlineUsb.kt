/*
 * Singleton TD online USB entry with id 9; it is flagged inactive, like the DGV 200 entry.
 */
package ru.peltera.config.model.menu

import ru.peltera.config.R

object SensorTdOnlineUsb : UsbSensorMenuItem(
    id = EscortSensorMenuItem.Type.TD_ONLINE_USB.ordinal,
    name = R.string.td_usb_online_title,
    abbreviation = R.string.td_usb_online,
    imageRes = R.drawable.ic_usb_td_online,
    deviceStartWith = "",
    isActive = false
)
