package ru.peltera.config.model.command_usb.du

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand

/**
 * The class UsbDuCmdInstallZeroAngle extends the abstract class BaseUsbCommand and is used to make USB commands to the DU.
 *
 * @param networkAddress - the network address of the DU
 */
class UsbDuCmdInstallZeroAngle(val networkAddress: Int) : BaseUsbCommand() {
    /**
     * Constant for the command code
     */
    override val command = "f1"

    /**
     * Function to form the command
     *
     * @return formed command
     */
    override fun formCommandToSend(): String {
        // Special symbols are sent but no payload, unlike the reads, which pass null for both.
        return formCommand(
            commandPrefix, networkAddress,
            command, specialSymbols, null
        )
    }

    /**
     * Function to check if the response is successful
     *
     * @return true if the response is successful
     */
    override fun isSuccessResponse(): Boolean {
        // Success means the device replied with the same command code "f1". The reply body is not
        // checked.
        return fullResponseStructure.command == command
    }

    /**
     * Function to check if the command can be replaced by another command
     *
     * @param otherCommand the other command
     * @return true if the command can be replaced otherwise false
     */
    override fun canIReplace(otherCommand: IUsbCommand): Boolean {
        // Any pending instance matches, whatever its networkAddress.
        return otherCommand is UsbDuCmdInstallZeroAngle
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
