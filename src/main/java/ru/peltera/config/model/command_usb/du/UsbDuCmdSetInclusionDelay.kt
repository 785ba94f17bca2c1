package ru.peltera.config.model.command_usb.du

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.internal.util.addZeroToStartForU16

/**
 * The class UsbDuCmdSetInclusionDelay extends the abstract class BaseUsbCommand and is used to make USB
 * commands to set the inclusion delay of the DU.
 *
 * @param networkAddress - the network address of the DU
 * @param delay - the delay of the DU
 */
class UsbDuCmdSetInclusionDelay(
    val networkAddress: Int,
    val delay: Int
) : BaseUsbCommand() {
    /**
     * Constant for the command code
     */
    override val command = "e2"

    /**
     * Function to form the command
     *
     * @return formed command
     */
    override fun formCommandToSend(): String {
        // The delay is written as lowercase hex, for example 1000 becomes "3e8", then padded for a
        // 16-bit field.
        return formCommand(
            commandPrefix, networkAddress,
            command, specialSymbols, delay.toString(16).addZeroToStartForU16()
        )
    }

    /**
     * Function to check if the response is successful
     *
     * @return true if the response is successful
     */
    override fun isSuccessResponse(): Boolean {
        // Only the echoed command code "e2" is compared. This setter, unlike the ladle-mode one,
        // expects a reply.
        return fullResponseStructure.command == command
    }

    /**
     * Function to check if the command can be replaced by another command
     *
     * @param otherCommand the other command
     * @return true if the command can be replaced otherwise false
     */
    override fun canIReplace(otherCommand: IUsbCommand): Boolean {
        // Any pending instance matches, whatever its address or delay.
        return otherCommand is UsbDuCmdSetInclusionDelay
    }

    /**
     * Function to check if the command can be interrupted by another command
     *
     * @param otherCommand the other command
     * @return true if the command can be interrupted otherwise false
     */
    override fun canInterrupt(otherCommand: IUsbCommand): Boolean {
        return false
    }
}
