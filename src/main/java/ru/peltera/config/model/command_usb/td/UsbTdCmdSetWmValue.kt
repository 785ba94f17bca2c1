/*
 * Builds the "f2" command for the device at networkAddress with wmValueHex16 as its content after
 * the special symbols, and treats a reply as successful when its parsed command field echoes "f2".
 */
package ru.peltera.config.model.command_usb.td

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand

class UsbTdCmdSetWmValue(
    val networkAddress: Int,
    val wmValueHex16: String
) : BaseUsbCommand() {

    override val command: String = "f2"

    override fun formCommandToSend(): String =
        formCommand(commandPrefix, networkAddress, command, specialSymbols, wmValueHex16)

    /**
     * Matches any other instance of this class, whatever its address or value.
     */
    override fun canIReplace(otherCommand: IUsbCommand): Boolean = otherCommand is UsbTdCmdSetWmValue

    override fun canInterrupt(otherCommand: IUsbCommand): Boolean = false

    override fun isSuccessResponse(): Boolean = fullResponseStructure.command == command
}
