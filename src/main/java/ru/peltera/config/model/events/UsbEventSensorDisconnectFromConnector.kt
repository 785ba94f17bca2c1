package ru.peltera.config.model.events

/**
 * The USB device was detached from the phone. Carries no data.
 */
class UsbEventSensorDisconnectFromConnector : UsbServiceEvent()
