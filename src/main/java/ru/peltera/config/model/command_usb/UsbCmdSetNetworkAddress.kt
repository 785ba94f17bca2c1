package ru.peltera.config.model.command_usb

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.internal.util.addZeroToStartForU8

class UsbCmdSetNetworkAddress(val networkAddress: Int, val newNetworkAddress: Int) : BaseUsbCommand() {

    override val isNeededCheckChecksum: Boolean = false
    /**
     * No reply is awaited, so isSuccessResponse is always false. getNextCommand queues a fresh
     * UsbCmdGetNetworkAddress to read the address back.
     */
    override val isNeededWaitForAnswer = false
    private val command = "fb"

    override fun getNextCommand(): IUsbCommand? {
        return UsbCmdGetNetworkAddress()
    }

    override fun getCommand(): String {
        return command
    }

    override fun formCommandToSend(): String {
        return formCommand(
            commandPrefix = getCommandPrefix(),
            deviceAddress = networkAddress,
            command = getCommand(),
            specialSymbols = getSpecialSymbols(),
            content = Integer.toString(newNetworkAddress, 16).addZeroToStartForU8()
        )
    }

    override fun canIReplace(otherCommand: IUsbCommand): Boolean {
        return otherCommand is UsbCmdSetNetworkAddress
    }

    override fun isSuccessResponse(): Boolean {
        return false
    }

    override fun canInterrupt(otherCommand: IUsbCommand): Boolean {
        return false
    }
}
