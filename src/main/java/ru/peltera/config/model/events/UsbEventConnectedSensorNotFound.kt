package ru.peltera.config.model.events

/**
 * The attached device could not be opened as a serial sensor. Carries no data.
 */
class UsbEventConnectedSensorNotFound : UsbServiceEvent()
