/*
 * Binds a sensor, given by its name, to the cell at cellNetworkAddress by sending command "ea"
 * with the name's bytes in hex as content. Success is judged by the reply code "8a".
 */
package ru.peltera.config.model.command_usb.adapter_rs485

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.internal.util.toHexString

class UsbBaCmdAttachSensorToCell(val sensorName: String, val cellNetworkAddress: Int) : BaseUsbCommand() {

    override val command = "ea"

    /**
     * toByteArray encodes sensorName as UTF-8, so each ASCII character adds one byte of content.
     */
    override fun formCommandToSend(): String {
        return formCommand(
            commandPrefix = commandPrefix,
            command = command,
            deviceAddress = cellNetworkAddress,
            specialSymbols = specialSymbols,
            content = sensorName.toByteArray().toHexString()
        )
    }

    override fun canIReplace(otherCommand: IUsbCommand): Boolean {
        // This matches any other attach command, regardless of sensor name or cell.
        return otherCommand is UsbBaCmdAttachSensorToCell
    }

    override fun isSuccessResponse(): Boolean {
        // The reply code "8a" differs from the sent "ea", so success is checked against "8a", not
        // command.
        return fullResponseStructure.command == "8a"
    }

    override fun canInterrupt(otherCommand: IUsbCommand): Boolean {
        return false
    }
}
