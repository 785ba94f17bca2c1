/*
 * Sends a password to the device at networkAddress over USB with command code f8. Success means
 * the reply's parsed command echoes f8.
 */
package ru.peltera.config.model.command_usb

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.internal.util.addZeroToStartForU32

class UsbCmdEnterPassword(
    val networkAddress: Int,
    val password: String
) : BaseUsbCommand() {

    override val command: String = "f8"

    override fun formCommandToSend(): String {
        // The password is parsed as a decimal Int and written in hex, so "255" becomes "ff" before
        // addZeroToStartForU32. Non-numeric text throws NumberFormatException.
        return formCommand(
            commandPrefix,
            networkAddress,
            command,
            specialSymbols,
            content = password.toInt().toString(16).addZeroToStartForU32()
        )
    }

    override fun canIReplace(otherCommand: IUsbCommand): Boolean {
        return otherCommand is UsbCmdEnterPassword
    }

    override fun isSuccessResponse(): Boolean {
        return fullResponseStructure.command == command
    }

    override fun canInterrupt(otherCommand: IUsbCommand): Boolean {
        return false
    }
}
