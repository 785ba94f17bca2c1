package ru.peltera.config.model.command_usb.adapter_rs485

import ru.peltera.config.data.usb.UsbSerialNumberAndFwVersionResponse
import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.internal.util.toIntSecure

/**
 * The class UsbBaCmdGetSnAndFw extends the abstract class BaseUsbCommand and is used to make USB
 * commands to the BA Cell.
 *
 * @param networkAddress - the network address of the Cell
 */
class UsbBaCmdGetSnAndFw(val networkAddress: Int) : BaseUsbCommand() {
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
        // The frame goes to the given cell address with no special symbols and no payload.
        return formCommand(
            commandPrefix, networkAddress,
            command, null, null
        )
    }

    /**
     * Function to check if the command can be replaced with another command
     *
     * @param otherCommand - another command
     * @return true if the command can be replaced, otherwise false
     */
    override fun canIReplace(otherCommand: IUsbCommand): Boolean {
        // Any pending instance matches, even one built for a different networkAddress.
        return otherCommand is UsbBaCmdGetSnAndFw
    }

    /**
     * Function to check if the command can be interrupted by another command
     *
     * @param otherCommand - another command
     * @return true if the command can be interrupted, otherwise false
     */
    override fun canInterrupt(otherCommand: IUsbCommand): Boolean {
        return false
    }

    /**
     * Function to check if the response is successful
     *
     * @return true if the response is successful, otherwise false
     */
    override fun isSuccessResponse(): Boolean {
        val fullResponseStructure = fullResponseStructure
        // A matching command code is not enough. The firmware version parsed from the data must
        // also reach 231, or the reply is treated as unsuccessful. Non-numeric versions go through
        // toIntSecure with 0 as its argument.
        return fullResponseStructure.command == command && firmwareVersion >= 231
    }

    val firmwareVersion get() = UsbSerialNumberAndFwVersionResponse(fullResponseStructure.data).firmwareVersion.toIntSecure(0)
}
