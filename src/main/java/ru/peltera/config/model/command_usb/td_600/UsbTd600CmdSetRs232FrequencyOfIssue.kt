/*
 * Sets the RS232 output frequency with the "ab" command and sends the frequency as the hex
 * content. The isNeededWaitForAnswer and isNeededCheckChecksum flags are turned off, and
 * isSuccessResponse reports false for every reply.
 */
package ru.peltera.config.model.command_usb.td_600

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.internal.util.addZeroToStartForU16

/**
 *  Метод устанавливает частоту выдачи данных по RS232
 */
class UsbTd600CmdSetRs232FrequencyOfIssue(
    val networkAddress: Int,
    val frequencyOfIssue: Int
) : BaseUsbCommand() {

    override val command: String = "ab"
    override val isNeededCheckChecksum: Boolean = false
    override val isNeededWaitForAnswer: Boolean = false

    /**
     * frequencyOfIssue is turned into lowercase hex before addZeroToStartForU16 is applied, e.g.
     * 300 → "12c". A negative value keeps its minus sign, e.g. -5 → "-5".
     */
    override fun formCommandToSend(): String =
        formCommand(
            commandPrefix = commandPrefix,
            deviceAddress = networkAddress,
            command = command,
            specialSymbols = specialSymbols,
            content = frequencyOfIssue.toString(16).addZeroToStartForU16()
        )

    override fun canIReplace(otherCommand: IUsbCommand): Boolean = otherCommand is UsbTd600CmdSetRs232FrequencyOfIssue

    override fun canInterrupt(otherCommand: IUsbCommand): Boolean = false

    override fun isSuccessResponse(): Boolean = false
}
