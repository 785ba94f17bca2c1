/*
 * Shared singleton for the advertising base USB entry; its id is the ADVERT_BASE_USB ordinal, 11,
 * and it is marked active.
 */
package ru.peltera.config.model.menu

import ru.peltera.config.R

object SensorAdvertBaseUsb : UsbSensorMenuItem(
    id = EscortSensorMenuItem.Type.ADVERT_BASE_USB.ordinal,
    name = R.string.advertising_base_usb,
    abbreviation = R.string.ble_rs485,
    imageRes = R.drawable.ic_usb_advert_base_new,
    deviceStartWith = "",
    isActive = true
)
