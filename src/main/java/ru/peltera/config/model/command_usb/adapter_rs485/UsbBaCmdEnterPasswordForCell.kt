/*
 * Sends cellPassword to the cell at cellNetworkAddress with command "a7". The number goes through
 * toHexString and addZeroToStartForU32, and success means the reply's command code equals "a7".
 */
package ru.peltera.config.model.command_usb.adapter_rs485

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.internal.util.addZeroToStartForU32
import ru.peltera.config.internal.util.toHexString

class UsbBaCmdEnterPasswordForCell(val cellNetworkAddress: Int, val cellPassword: Int) : BaseUsbCommand() {

    override val command = "a7"

    override fun formCommandToSend(): String {
        return formCommand(
            commandPrefix, cellNetworkAddress, command, specialSymbols,
            cellPassword.toHexString().addZeroToStartForU32()
        )
    }

    override fun canIReplace(otherCommand: IUsbCommand): Boolean {
        // This matches any other instance, whatever its cell or password.
        return otherCommand is UsbBaCmdEnterPasswordForCell
    }

    override fun isSuccessResponse(): Boolean {
        // The reply code is lowercased first, so both "A7" and "a7" count as success.
        return fullResponseStructure.command.lowercase() == command
    }

    override fun canInterrupt(otherCommand: IUsbCommand): Boolean {
        return false
    }
}
