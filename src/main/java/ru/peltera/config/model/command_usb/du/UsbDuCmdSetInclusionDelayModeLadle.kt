package ru.peltera.config.model.command_usb.du

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.internal.util.addZeroToStartForU16

/**
 * The class UsbDuCmdSetInclusionDelayModeLadle extends the abstract class BaseUsbCommand and is used to make USB
 * commands to set the inclusion delay mode ladle of the DU.
 *
 * @param networkAddress - the network address of the DU
 * @param delay - the delay of the DU
 */
class UsbDuCmdSetInclusionDelayModeLadle(
    val networkAddress: Int,
    val delay: Int
) : BaseUsbCommand() {
    /**
     * Constant for the command code
     */
    override val command = "e0"

    /**
     * Function to form the command
     *
     * @return formed command
     */
    override fun formCommandToSend(): String {
        // The delay is written as lowercase hex, for example 15 becomes "f", then padded for a
        // 16-bit field. The command code is "e0", not the "e2" of UsbDuCmdSetInclusionDelay.
        return formCommand(
            commandPrefix, networkAddress,
            command, specialSymbols, delay.toString(16).addZeroToStartForU16()
        )
    }

    /**
     * Function to check if the response is successful
     *
     * @return false
     */
    override fun isSuccessResponse(): Boolean {
        // This always returns false. With no reply awaited, no reply ever confirms this command.
        return false
    }

    /**
     * Function to check if the command can be replaced by another command
     *
     * @param otherCommand the other command
     * @return true if the command can be replaced otherwise false
     */
    override fun canIReplace(otherCommand: IUsbCommand): Boolean {
        // Any pending instance matches, whatever its address or delay.
        return otherCommand is UsbDuCmdSetInclusionDelayModeLadle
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

    /**
     * Function to check if the checksum is needed
     *
     * @return false
     */
    override val isNeededCheckChecksum: Boolean get() {
        // The checksum is not verified, matching the fact that no reply is awaited.
        return false
    }

    /**
     * Function to check if the wait for answer is needed
     *
     * @return false
     */
    override val isNeededWaitForAnswer: Boolean get() {
        // The command is sent without waiting for a reply.
        return false
    }
}
