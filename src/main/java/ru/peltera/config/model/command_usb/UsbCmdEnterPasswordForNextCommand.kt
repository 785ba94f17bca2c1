/*
 * Builds the frame that sends a numeric password to the device at networkAddress and carries the
 * command that should run after it in nextCommand. A reply counts as success when its command code
 * echoes the sent "f8".
 */
package ru.peltera.config.model.command_usb

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.internal.util.addZeroToStartForU32

/**
 * Sends the password to the device at networkAddress; nextCommand follows it once the password
 * is accepted.
 */
class UsbCmdEnterPasswordForNextCommand(val networkAddress: Int, val password: String, override val nextCommand: IUsbCommand) : BaseUsbCommand() {

    override val command = "f8"

    override fun formCommandToSend(): String {
        // The password must be decimal digits, because Integer.parseInt throws
        // NumberFormatException otherwise. For example, "1234" parses to 1234 and becomes "4d2"
        // before addZeroToStartForU32.
        return formCommand(
            commandPrefix = commandPrefix,
            deviceAddress = networkAddress,
            command = command,
            specialSymbols = specialSymbols,
            content = Integer.toString(Integer.parseInt(password), 16).addZeroToStartForU32()
        )
    }

    override fun canIReplace(otherCommand: IUsbCommand): Boolean {
        // This matches only another password command whose nextCommand this nextCommand can
        // replace, so password frames for different follow-up commands stay apart.
        return otherCommand is UsbCmdEnterPasswordForNextCommand && nextCommand.canIReplace(otherCommand.nextCommand)
    }

    override fun isSuccessResponse(): Boolean {
        return fullResponseStructure.command == command
    }

    override fun canInterrupt(otherCommand: IUsbCommand): Boolean {
        return false
    }
}
