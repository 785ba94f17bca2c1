package ru.peltera.config.model.command_usb.adapter_rs485

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.data.usb.advetising_base.BsUsbCellConfigurationResponse
import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.internal.util.toHexString

/**
 * The class UsbBaCmdGetOnlineData extends the abstract class BaseUsbCommand and is used to make USB
 * commands to the BA Cell.
 */
class UsbBaCmdGetOnlineData : BaseUsbCommand() {
    /**
     * Constant for the command code
     */
    override val command = "a6"

    /**
     * Function to form the command
     *
     * @return formed command
     */
    override fun formCommandToSend(): String {
        // The address argument is always 0. The frame has no special symbols and no payload.
        return formCommand(
            commandPrefix, 0,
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
        return otherCommand is UsbBaCmdGetOnlineData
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
        // Success depends only on the command code in the reply matching "a6". The body is not
        // inspected here.
        return fullResponseStructure.command == command
    }

    /**
     * Function to check if the response is complete
     *
     * @return true if the response is complete, otherwise false
     */
    override fun isThisACompleteResponse(): Boolean {
        // The reply counts as complete once it holds at least 156 entries. Anything longer also
        // counts.
        return fullResponse.size >= 156
    }

    /**
     * Function to get the online data response
     *
     * @return the online data response
     */
    suspend fun onlineDataResponse(): BsUsbCellConfigurationResponse {
        // Hex conversion and parsing run on Dispatchers.Default, so the caller's dispatcher is not
        // blocked by this work.
        return withContext(Dispatchers.Default) {
            BsUsbCellConfigurationResponse.factory(
                fullResponse.toHexString()
            )
        }
    }
}
