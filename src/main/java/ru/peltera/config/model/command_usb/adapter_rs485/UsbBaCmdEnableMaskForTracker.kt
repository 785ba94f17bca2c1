/*
 * Sends command "ec" to masterDeviceNetworkAddress, with networkAddressMask read as a binary
 * string and sent as hex. The reply counts as success when its command code is "ec".
 */
package ru.peltera.config.model.command_usb.adapter_rs485

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.internal.util.addZeroToStartForU8
import ru.peltera.config.internal.util.toHexString

class UsbBaCmdEnableMaskForTracker(val masterDeviceNetworkAddress: Int, val networkAddressMask: String) : BaseUsbCommand() {

    override val command = "ec"

    /**
     * For example, "11" parses to 3 before toHexString and addZeroToStartForU8. A mask that is
     * empty or holds digits other than 0 and 1 throws NumberFormatException.
     */
    override fun formCommandToSend(): String {
        // The mask is given as a binary string
        return formCommand(
            commandPrefix, masterDeviceNetworkAddress, command, specialSymbols,
            content = Integer.parseInt(networkAddressMask, 2).toHexString().addZeroToStartForU8()
        )
    }

    override fun canIReplace(otherCommand: IUsbCommand): Boolean {
        // This matches any other instance of this class, whatever its mask.
        return otherCommand is UsbBaCmdEnableMaskForTracker
    }

    override fun isSuccessResponse(): Boolean {
        return fullResponseStructure.command == command
    }

    override fun canInterrupt(otherCommand: IUsbCommand): Boolean {
        return false
    }
}
