package ru.peltera.config.internal.service.usb

import com.felhr.usbserial.UsbSerialDevice

/**
 * Runs one command at a time over the open serial device; the queue head is the command awaiting a
 * response.
 */
interface IUsbCommandManager<T : IUsbCommand> {

    fun reset()

    fun addCommand(newCommand: T, usbSerialDevice: UsbSerialDevice)

    fun handleResponseFromSensor(response: ByteArray, usbSerialDevice: UsbSerialDevice)

    /**
     * Called when currentCommand has its complete response (or failed).
     */
    fun sendResultIsCompleteToUI(currentCommand: T)
}
