/*
 * Builds a USB request for one network address with command code f7 and a fixed eight-zero content
 * field. A reply counts as success only when its parsed command field echoes f7.
 */
package ru.peltera.config.model.command_usb

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand

class UsbCmdCheckPasswordInstall(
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
        return otherCommand is UsbCmdCheckPasswordInstall
    }

    override fun isSuccessResponse(): Boolean {
        return when (fullResponseStructure.command) {
            // A reply carrying fd returns false, and so does any other code.
            command -> true
            "fd" -> false
            else -> false
        }
    }

    override fun canInterrupt(otherCommand: IUsbCommand): Boolean {
        return false
    }
}
