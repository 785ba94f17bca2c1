/*
 * Asks for network addresses with command "ff", sending no device address, special symbols or
 * content and skipping the checksum check. Any non-empty response counts as both complete and
 * successful, and networkAddressList reads the addresses out of it.
 */
package ru.peltera.config.model.command_usb

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.internal.util.toHexString

class UsbCmdGetNetworkAddress : BaseUsbCommand() {

    override val isNeededCheckChecksum: Boolean = false

    override val command = "ff"

    override fun formCommandToSend(): String {
        return formCommand(commandPrefix, null, command, null, null)
    }

    override fun isThisACompleteResponse(): Boolean {
        return fullResponse.isNotEmpty()
    }

    override fun canIReplace(otherCommand: IUsbCommand): Boolean {
        return otherCommand is UsbCmdGetNetworkAddress
    }

    override fun isSuccessResponse(): Boolean {
        return fullResponse.isNotEmpty()
    }

    override fun canInterrupt(otherCommand: IUsbCommand): Boolean {
        return false
    }

    /**
     * This is recomputed on each read. Every element of fullResponse goes through toHexString and
     * is parsed back in base 16, and values that toIntOrNull cannot parse are dropped.
     */
    val networkAddressList: List<Int> get() = fullResponse.map { it.toHexString() }.map { it.toIntOrNull(16) }.filterNotNull()
}
