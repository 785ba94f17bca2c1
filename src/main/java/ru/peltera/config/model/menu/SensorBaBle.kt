/*
 * BA BLE entry with id 6 and device prefix BA_; as a class, each construction yields a separate
 * instance.
 */
package ru.peltera.config.model.menu

import ru.peltera.config.R

class SensorBaBle : BleSensorMenuItem(
    id = EscortSensorMenuItem.Type.BA_BLE.ordinal,
    name = R.string.advertising_base_usb,
    abbreviation = R.string.ba_ble,
    imageRes = R.drawable.ic_ba_ble_new,
    deviceStartWith = "BA_",
    isActive = true
)
