/*
 * Sends command code f7 with a fixed eight-zero content field to the device at networkAddress over
 * USB. Success means the reply's parsed command equals f7; a reply with any other code counts as
 * failure.
 */
package ru.peltera.config.model.command_usb

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand

class UsbCmdDeletePassword(
    val networkAddress: Int
) : BaseUsbCommand() {

    override val command: String = "f7"

    override fun formCommandToSend(): String {
        return formCommand(
            commandPrefix,
            networkAddress,
            command,
            specialSymbols,
            content = "00000000"
        )
    }

    override fun canIReplace(otherCommand: IUsbCommand): Boolean {
        return otherCommand is UsbCmdDeletePassword
    }

    override fun isSuccessResponse(): Boolean {
        return fullResponseStructure.command == command
    }

    override fun canInterrupt(otherCommand: IUsbCommand): Boolean {
        return false
    }
}
