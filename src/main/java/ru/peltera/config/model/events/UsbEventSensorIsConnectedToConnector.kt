package ru.peltera.config.model.events

/**
 * A USB device was attached to the phone. Carries no data.
 */
class UsbEventSensorIsConnectedToConnector : UsbServiceEvent()
