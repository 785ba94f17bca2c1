/*
 * Sends wmValueHex16 under command "f2" and succeeds when the reply echoes "f2". canIReplace
 * matches only this class, so it does not match UsbTdCmdSetWmValue or the other "f2" commands,
 * even though their frames are built the same way.
 */
package ru.peltera.config.model.command_usb.td_600

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand

class UsbTd600CmdSetThermalCompensationEnabled(
    val networkAddress: Int,
    val isThermalCompensationEnabled: Boolean,
    val wmValueHex16: String
) : BaseUsbCommand() {

    override val command: String = "f2"

    override fun formCommandToSend(): String =
        formCommand(commandPrefix, networkAddress, command, specialSymbols, wmValueHex16)

    override fun canIReplace(otherCommand: IUsbCommand): Boolean = otherCommand is UsbTd600CmdSetThermalCompensationEnabled

    override fun canInterrupt(otherCommand: IUsbCommand): Boolean = false

    override fun isSuccessResponse(): Boolean = fullResponseStructure.command == command
}
