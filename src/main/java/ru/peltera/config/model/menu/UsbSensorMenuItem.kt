/*
 * Sealed base for the USB sensor entries; it forwards all six constructor arguments unchanged, and
 * every subclass here is a singleton object.
 */
package ru.peltera.config.model.menu

sealed class UsbSensorMenuItem(
    id: Int,
    name: Int,
    abbreviation: Int,
    imageRes: Int,
    deviceStartWith: String,
    isActive: Boolean
) : EscortSensorMenuItem(
    id,
    name,
    abbreviation,
    imageRes,
    deviceStartWith,
    isActive
)
