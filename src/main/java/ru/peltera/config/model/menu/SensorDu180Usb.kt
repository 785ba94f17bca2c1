/*
 * Singleton DU 180 USB entry with id 8, active; being one shared object, its mutable id is shared
 * too.
 */
package ru.peltera.config.model.menu

import ru.peltera.config.R

object SensorDu180Usb : UsbSensorMenuItem(
    id = EscortSensorMenuItem.Type.DU_180_USB.ordinal,
    name = R.string.du_180_usb_title,
    abbreviation = R.string.du_180,
    imageRes = R.drawable.ic_du_180_new,
    deviceStartWith = "",
    isActive = true
)
