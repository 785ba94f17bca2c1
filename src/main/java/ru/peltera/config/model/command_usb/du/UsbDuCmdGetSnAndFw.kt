package ru.peltera.config.model.command_usb.du

import ru.peltera.config.data.usb.UsbSerialNumberAndFwVersionResponse
import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand

/**
 * The class UsbDuCmdGetSnAndFw extends the abstract class BaseUsbCommand and is used to make USB commands to the DU.
 *
 * @param networkAddress - the network address of the DU
 */
class UsbDuCmdGetSnAndFw(
    val networkAddress: Int
) : BaseUsbCommand() {

    /**
     * Constant for the command code
     */
    override val command = "fc"

    /**
     * Function to form the command
     *
     * @return formed command
     */
    override fun formCommandToSend(): String {
        // The read carries no special symbols and no payload.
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
        // Unlike the adapter variant, the firmware version has no minimum. A matching command code
        // alone is success.
        return fullResponseStructure.command == command
    }

    /**
     * Function to check if the command can be replaced by another command
     *
     * @param otherCommand the other command
     * @return true if the command can be replaced otherwise false
     */
    override fun canIReplace(otherCommand: IUsbCommand): Boolean {
        // Any pending instance matches, even one built for a different networkAddress.
        return otherCommand is UsbDuCmdGetSnAndFw
    }

    /**
     * Function to get the serial number and firmware version response
     *
     * @return the serial number and firmware version response
     */
    val serialNumberAndFw: UsbSerialNumberAndFwVersionResponse get() {
        // Only the data part of the reply is parsed. The reply's network address is not kept.
        return UsbSerialNumberAndFwVersionResponse(fullResponseStructure.data)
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
