package ru.peltera.config.model.events

/**
 * State events of the USB service (devices found, permission, sensor plugged in or out, ready).
 * Open rather than sealed: presenters handle only the kinds they need.
 */
abstract class UsbServiceEvent : BaseUsbServiceEvent()
