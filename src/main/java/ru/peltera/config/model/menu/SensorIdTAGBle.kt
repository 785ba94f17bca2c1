/*
 * ID tag BLE entry; its id is the ID_TAG ordinal, 18, and its device prefix is TG_.
 */
package ru.peltera.config.model.menu

import ru.peltera.config.R

class SensorIdTAGBle : BleSensorMenuItem(
    id = EscortSensorMenuItem.Type.ID_TAG.ordinal,
    name = R.string.id_tag_ble_title,
    abbreviation = R.string.id_tag_ble,
    imageRes = R.drawable.ic_tg_ble_new,
    deviceStartWith = "TG_",
    isActive = true
)
