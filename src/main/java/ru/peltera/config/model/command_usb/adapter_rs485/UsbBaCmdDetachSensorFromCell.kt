/*
 * Clears the sensor binding of the cell at cellNetworkAddress. It sends the same "ea" command as
 * UsbBaCmdAttachSensorToCell with the fixed name "TD_000000" as content, and it expects the same
 * reply code.
 */
package ru.peltera.config.model.command_usb.adapter_rs485

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.internal.util.toHexString

class UsbBaCmdDetachSensorFromCell(val cellNetworkAddress: Int) : BaseUsbCommand() {

    override val command = "ea"

    override fun formCommandToSend(): String {
        // Same command as attaching, but with a placeholder sensor name
        return formCommand(
            commandPrefix = commandPrefix,
            command = command,
            deviceAddress = cellNetworkAddress,
            specialSymbols = specialSymbols,
            content = "TD_000000".toByteArray().toHexString()
        )
    }

    override fun canIReplace(otherCommand: IUsbCommand): Boolean {
        // This matches only other detach commands and not attach ones, even though both send "ea".
        return otherCommand is UsbBaCmdDetachSensorFromCell
    }

    override fun isSuccessResponse(): Boolean {
        // Success means the reply code is "8a", not the sent "ea".
        return fullResponseStructure.command == "8a"
    }

    override fun canInterrupt(otherCommand: IUsbCommand): Boolean {
        return false
    }
}
