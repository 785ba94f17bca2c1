package ru.peltera.config.model.events

/**
 * Events computed from the sensor's readings, such as level stability.
 */
abstract class UsbSensorEvent : BaseUsbSensorEvent()
