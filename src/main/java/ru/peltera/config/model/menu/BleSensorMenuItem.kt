/*
 * Sealed base for the BLE sensor entries; it forwards all six constructor arguments unchanged, and
 * every subclass here is a plain class.
 */
package ru.peltera.config.model.menu

sealed class BleSensorMenuItem(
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
