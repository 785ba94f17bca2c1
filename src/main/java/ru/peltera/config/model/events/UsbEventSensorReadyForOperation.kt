package ru.peltera.config.model.events

/**
 * The device is open and commands can be sent. Carries no data.
 */
class UsbEventSensorReadyForOperation : UsbServiceEvent()
