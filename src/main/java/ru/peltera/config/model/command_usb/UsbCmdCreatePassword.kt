/*
 * Sends a new password to the device at networkAddress over USB with command code f7. A reply
 * counts as success when its parsed command echoes f7.
 */
package ru.peltera.config.model.command_usb

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.internal.util.addZeroToStartForU32

class UsbCmdCreatePassword(
    val networkAddress: Int,
    val password: String
) : BaseUsbCommand() {

    override val command: String = "f7"

    override fun formCommandToSend(): String {
        // The password must be decimal digits, or toInt throws NumberFormatException. For example,
        // "1234" becomes hex "4d2" before addZeroToStartForU32 is applied.
        return formCommand(
            commandPrefix,
            networkAddress,
            command,
            specialSymbols,
            content = password.toInt().toString(16).addZeroToStartForU32()
        )
    }

    override fun canIReplace(otherCommand: IUsbCommand): Boolean {
        return otherCommand is UsbCmdCreatePassword
    }

    override fun isSuccessResponse(): Boolean {
        return fullResponseStructure.command == command
    }

    override fun canInterrupt(otherCommand: IUsbCommand): Boolean {
        return false
    }
}
