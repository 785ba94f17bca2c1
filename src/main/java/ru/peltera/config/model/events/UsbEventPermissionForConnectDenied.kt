package ru.peltera.config.model.events

/**
 * The user refused the permission to use the USB device. Carries no data.
 */
class UsbEventPermissionForConnectDenied : UsbServiceEvent()
