/*
 * Tells the device at networkAddress to take newNetworkAddress, using command "fb" without a
 * checksum check. The frame is sent without waiting for a reply, and the command from nextCommand
 * then reads the address back.
 */
package ru.peltera.config.model.command_usb

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.internal.util.addZeroToStartForU8

class UsbCmdSetNetworkAddress(val networkAddress: Int, val newNetworkAddress: Int) : BaseUsbCommand() {

    override val isNeededCheckChecksum: Boolean = false
    /**
     * No reply is awaited, so isSuccessResponse is always false. nextCommand gives a fresh
     * UsbCmdGetNetworkAddress to read the address back.
     */
    override val isNeededWaitForAnswer = false
    override val command = "fb"

    /**
     * The getter builds a new UsbCmdGetNetworkAddress on every access, so each read gives a
     * separate command object.
     */
    override val nextCommand: IUsbCommand?
        get() = UsbCmdGetNetworkAddress()

    /**
     * newNetworkAddress goes out in hex before addZeroToStartForU8; for example, 10 becomes "a".
     */
    override fun formCommandToSend(): String {
        return formCommand(
            commandPrefix = commandPrefix,
            deviceAddress = networkAddress,
            command = command,
            specialSymbols = specialSymbols,
            content = Integer.toString(newNetworkAddress, 16).addZeroToStartForU8()
        )
    }

    override fun canIReplace(otherCommand: IUsbCommand): Boolean {
        // This matches any other UsbCmdSetNetworkAddress, whatever its addresses.
        return otherCommand is UsbCmdSetNetworkAddress
    }

    override fun isSuccessResponse(): Boolean {
        return false
    }

    override fun canInterrupt(otherCommand: IUsbCommand): Boolean {
        return false
    }
}
