/*
 * Sends the "aa" command to networkAddress. The existing comment says it sets the ANGLE field to
 * zero. Success means the reply's command field equals "aa".
 */
package ru.peltera.config.model.command_usb.td_600

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.model.command_usb.td.UsbTdCmdGetAllData

/**
 * Метод устанавливает поле ANGLE с нулевым значением;
 */
class UsbTd600CmdInstallZeroAngle(
    val networkAddress: Int
) : BaseUsbCommand() {

    override val command: String = "aa"

    /**
     * Unlike the "f0" read commands, this passes specialSymbols, while the content stays null.
     */
    override fun formCommandToSend(): String =
        formCommand(commandPrefix, networkAddress, command, specialSymbols, null)

    override fun canIReplace(otherCommand: IUsbCommand): Boolean = otherCommand is UsbTdCmdGetAllData

    override fun canInterrupt(otherCommand: IUsbCommand): Boolean = false

    override fun isSuccessResponse(): Boolean = fullResponseStructure.command == command
}
