package ru.peltera.config.model.events

import android.hardware.usb.UsbDevice

/**
 * The USB devices attached to the phone when the list was asked for; may be empty.
 */
class UsbEventConnectedUsbDevices(val connectedDevices: List<UsbDevice>) : UsbServiceEvent()
