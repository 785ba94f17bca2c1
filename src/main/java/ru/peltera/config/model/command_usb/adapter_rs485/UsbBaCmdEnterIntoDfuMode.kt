/*
 * Sends command "e4" with fixed content to the device at networkAddress. It skips the checksum
 * check and does not wait for an answer.
 */
package ru.peltera.config.model.command_usb.adapter_rs485

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand

class UsbBaCmdEnterIntoDfuMode(val networkAddress: Int) : BaseUsbCommand() {

    override val command = "e4"

    /**
     * With both flags false, the frame is sent and no reply is read or validated.
     */
    override val isNeededCheckChecksum: Boolean = false
    override val isNeededWaitForAnswer: Boolean = false

    override fun formCommandToSend(): String {
        // Fixed payload expected by the adapter for this command
        return formCommand(
            commandPrefix = commandPrefix,
            command = command,
            deviceAddress = networkAddress,
            specialSymbols = specialSymbols,
            content = "a186c1ddeeff"
        )
    }

    override fun canIReplace(otherCommand: IUsbCommand): Boolean {
        // This matches any other instance, whatever its networkAddress.
        return otherCommand is UsbBaCmdEnterIntoDfuMode
    }

    override fun isSuccessResponse(): Boolean {
        // This always returns false, which matches isNeededWaitForAnswer being false, so no reply
        // can mark it successful.
        return false
    }

    override fun canInterrupt(otherCommand: IUsbCommand): Boolean {
        return false
    }
}
