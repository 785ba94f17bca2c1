package ru.peltera.config.model.command_usb.du

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.internal.util.addZeroToStartForU16

/**
 * The class UsbDuCmdSetBottomAngle extends the abstract class BaseUsbCommand and is used to make USB
 * commands to set the bottom angle of the DU.
 *
 * @param networkAddress - the network address of the DU
 * @param angleBottom - the bottom angle of the DU
 */
class UsbDuCmdSetBottomAngle(
    val networkAddress: Int,
    val angleBottom: Int
) : BaseUsbCommand() {
    /**
     * Constant for the command code
     */
    override val command = "fa"

    /**
     * Function to form the command
     *
     * @return formed command
     */
    override fun formCommandToSend(): String {
        // toString(16) gives lowercase hex without leading zeros, so 300 becomes "12c".
        // addZeroToStartForU16 then pads it for a 16-bit field.
        return formCommand(
            commandPrefix, networkAddress,
            command, specialSymbols, angleBottom.toString(16).addZeroToStartForU16()
        )
    }

    /**
     * Function to check if the response is successful
     *
     * @return true if the response is successful
     */
    override fun isSuccessResponse(): Boolean {
        // Only the echoed command code "fa" is compared. The device does not have to return the
        // written angle.
        return fullResponseStructure.command == command
    }

    /**
     * Function to check if the command can be replaced by another command
     *
     * @param otherCommand the other command
     * @return true if the command can be replaced otherwise false
     */
    override fun canIReplace(otherCommand: IUsbCommand): Boolean {
        // Any pending instance matches, whatever its address or angleBottom.
        return otherCommand is UsbDuCmdSetBottomAngle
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
