/*
 * Singleton DGV 200 USB entry with id 10, flagged inactive; it reuses one string for name and
 * abbreviation.
 */
package ru.peltera.config.model.menu

import ru.peltera.config.R

object SensorDgv200Usb : UsbSensorMenuItem(
    id = EscortSensorMenuItem.Type.DGV_200_USB.ordinal,
    name = R.string.dgv_usb_title,
    abbreviation = R.string.dgv_usb_title,
    imageRes = R.drawable.ic_usb_dgv_200,
    deviceStartWith = "",
    isActive = false
)
