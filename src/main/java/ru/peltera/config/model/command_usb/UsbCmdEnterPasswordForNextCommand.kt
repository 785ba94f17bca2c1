package ru.peltera.config.model.command_usb

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.internal.util.addZeroToStartForU32

/**
 * Sends the password to the device at networkAddress and returns nextCommand from getNextCommand,
 * so that command follows it.
 */
class UsbCmdEnterPasswordForNextCommand(val networkAddress: Int, val password: String, private val nextCommand: IUsbCommand) : BaseUsbCommand() {

    override fun getNextCommand(): IUsbCommand? {
        return nextCommand
    }

    private val command = "f8"

    override fun getCommand(): String {
        return command
    }

    override fun formCommandToSend(): String {
        return formCommand(
            commandPrefix = getCommandPrefix(),
            deviceAddress = networkAddress,
            command = getCommand(),
            specialSymbols = getSpecialSymbols(),
            content = Integer.toString(Integer.parseInt(password), 16).addZeroToStartForU32()
        )
    }

    override fun canIReplace(otherCommand: IUsbCommand): Boolean {
        return otherCommand is UsbCmdEnterPasswordForNextCommand
    }

    override fun isSuccessResponse(): Boolean {
        return getFullResponseStructure().command == getCommand()
    }

    override fun canInterrupt(otherCommand: IUsbCommand): Boolean {
        return false
    }
}
