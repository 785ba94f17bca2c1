package ru.peltera.config.model.events

/**
 * Carries whether the last fuel-level readings are stable.
 */
class UsbSensorEventLevelStableChange(val stableState: Boolean) : UsbSensorEvent()
