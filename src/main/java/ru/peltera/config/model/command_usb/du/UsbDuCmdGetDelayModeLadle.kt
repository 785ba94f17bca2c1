package ru.peltera.config.model.command_usb.du

import ru.peltera.config.data.usb.UsbDuAllDataResponse
import ru.peltera.config.data.usb.UsbDuDelayModeLadleResponse
import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand

/**
 * The class UsbDuCmdGetDelayModeLadle extends the abstract class BaseUsbCommand and is used to make USB commands to the DU.
 *
 * @param networkAddress - the network address of the DU
 */
class UsbDuCmdGetDelayModeLadle(val networkAddress: Int) : BaseUsbCommand() {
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
        // Only the command code is compared. It is "f0", the same code UsbDuCmdGetOnlineData uses.
        return fullResponseStructure.command == command
    }

    /**
     * Function to check if the command can be replaced by another command
     *
     * @param otherCommand the other command
     * @return true if the command can be replaced otherwise false
     */
    override fun canIReplace(otherCommand: IUsbCommand): Boolean {
        // Only this exact class matches. A pending UsbDuCmdGetOnlineData is not matched even
        // though it sends the same command code, and networkAddress is ignored.
        return otherCommand is UsbDuCmdGetDelayModeLadle
    }

    /**
     * Function to get the delay mode ladle response
     *
     * @return the delay mode ladle response
     */
    val response: UsbDuDelayModeLadleResponse get() {
        // The same full data block the online-data read returns is parsed. The address comes from
        // the reply, not from the constructor argument.
        val fullResponseStructure = fullResponseStructure
        return UsbDuAllDataResponse(fullResponseStructure.data, fullResponseStructure.networkAddress)
            .mapToDelayModeLadleResponse()
    }

    /**
     * Function to map the response to the delay mode ladle response
     *
     * @return the delay mode ladle response
     */
    private fun UsbDuAllDataResponse.mapToDelayModeLadleResponse(): UsbDuDelayModeLadleResponse {
        // Only the two delay-mode ladle fields are kept. All other fields of the parsed block are
        // dropped.
        return UsbDuDelayModeLadleResponse(inclusionDelayModeLadle, shutDownDelayModeLadle)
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
