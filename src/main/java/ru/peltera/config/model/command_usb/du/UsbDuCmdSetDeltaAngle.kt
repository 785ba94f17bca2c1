package ru.peltera.config.model.command_usb.du

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.internal.util.addZeroToStartForU16

/**
 * The class UsbDuCmdSetDeltaAngle extends the abstract class BaseUsbCommand and is used to make USB
 * commands to set the delta angle of the DU.
 *
 * @param networkAddress - the network address of the DU
 * @param delta - the delta angle of the DU
 */
class UsbDuCmdSetDeltaAngle(
    val networkAddress: Int,
    val delta: Int
) : BaseUsbCommand() {
    /**
     * Constant for the command code
     */
    override val command = "f5"

    /**
     * Function to form the command
     *
     * @return formed command
     */
    override fun formCommandToSend(): String {
        // The delta is written as lowercase hex, for example 90 becomes "5a", then padded for a
        // 16-bit field.
        return formCommand(
            commandPrefix, networkAddress,
            command, specialSymbols, delta.toString(16).addZeroToStartForU16()
        )
    }

    /**
     * Function to check if the response is successful
     *
     * @return true if the response is successful
     */
    override fun isSuccessResponse(): Boolean {
        // Only the echoed command code "f5" is compared. The written delta is not read back.
        return fullResponseStructure.command == command
    }

    /**
     * Function to check if the command can be replaced by another command
     *
     * @param otherCommand the other command
     * @return true if the command can be replaced otherwise false
     */
    override fun canIReplace(otherCommand: IUsbCommand): Boolean {
        // Any pending instance matches, whatever its address or delta.
        return otherCommand is UsbDuCmdSetDeltaAngle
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
