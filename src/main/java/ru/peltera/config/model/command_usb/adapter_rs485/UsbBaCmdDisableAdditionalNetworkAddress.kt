/*
 * Sends command "ec" to the master device at masterDeviceNetworkAddress with
 * additionalNetworkAddressMask as content. The mask arrives as a binary string and is turned into
 * a number and then into hex. Success means the reply echoes "ec".
 */
package ru.peltera.config.model.command_usb.adapter_rs485

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.internal.util.addZeroToStartForU8
import ru.peltera.config.internal.util.toHexString

class UsbBaCmdDisableAdditionalNetworkAddress(
    val masterDeviceNetworkAddress: Int,
    val additionalNetworkAddressMask: String
) : BaseUsbCommand() {

    override val command = "ec"

    /**
     * Integer.parseInt with radix 2 throws NumberFormatException on an empty mask or on characters
     * other than 0 and 1. For example, "101" gives 5 before toHexString and addZeroToStartForU8.
     */
    override fun formCommandToSend(): String {
        // The mask is given as a binary string
        return formCommand(
            commandPrefix, masterDeviceNetworkAddress, command, specialSymbols,
            Integer.parseInt(additionalNetworkAddressMask, 2).toHexString().addZeroToStartForU8()
        )
    }

    override fun canIReplace(otherCommand: IUsbCommand): Boolean {
        // This matches any other instance, regardless of address or mask.
        return otherCommand is UsbBaCmdDisableAdditionalNetworkAddress
    }

    override fun isSuccessResponse(): Boolean {
        return fullResponseStructure.command == command
    }

    override fun canInterrupt(otherCommand: IUsbCommand): Boolean {
        return false
    }
}
