package ru.peltera.config.model.command_usb.du

import ru.peltera.config.data.usb.UsbDuAllDataResponse
import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand

/**
 * The class UsbDuCmdGetOnlineData extends the abstract class BaseUsbCommand and is used to make USB commands to the DU.
 *
 * @param networkAddress - the network address of the DU
 */
class UsbDuCmdGetOnlineData(val networkAddress: Int) : BaseUsbCommand() {
    /**
     * Constant for the command code
     */
    override val command = "f0"

    /**
     * Function to form the command
     *
     * @return formed command
     */
    override fun formCommandToSend(): String {
        // The read carries no special symbols and no payload. Only the target address varies.
        return formCommand(
            commandPrefix, networkAddress,
            command, null, null
        )
    }

    /**
     * Function to check if the response is successful
     *
     * @return true if the response is successful
     */
    override fun isSuccessResponse(): Boolean {
        // Only the command code is compared. It is "f0", the same code UsbDuCmdGetDelayModeLadle
        // uses.
        return fullResponseStructure.command == command
    }

    /**
     * Function to check if the command can be replaced by another command
     *
     * @param otherCommand the other command
     * @return true if the command can be replaced otherwise false
     */
    override fun canIReplace(otherCommand: IUsbCommand): Boolean {
        // Only this exact class matches, whatever its networkAddress. A pending
        // UsbDuCmdGetDelayModeLadle is not matched.
        return otherCommand is UsbDuCmdGetOnlineData
    }

    /**
     * Function to get the online data response
     */
    val onlineDataResponse: UsbDuAllDataResponse get() {
        val fullResponseStructure = fullResponseStructure
        // The network address is read from the reply frame, not taken from the constructor
        // argument.
        return UsbDuAllDataResponse(fullResponseStructure.data, fullResponseStructure.networkAddress)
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
