/*
 * Reads data from a TD-600 device by sending "f0" to networkAddress with null special symbols and
 * null content. A reply counts as successful when its command field echoes "f0", and it is then
 * exposed through allDataResponse.
 */
package ru.peltera.config.model.command_usb.td_600

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.model.command_usb.td.UsbTdCmdGetAllData
import ru.peltera.config.model.sensors.SensorTd600UsbAllDataResponse

class UsbTd600CmdGetAllData(
    val networkAddress: Int
) : BaseUsbCommand() {

    override val command: String = "f0"

    override fun formCommandToSend(): String =
        formCommand(commandPrefix, networkAddress, command, null, null)

    override fun canIReplace(otherCommand: IUsbCommand): Boolean = otherCommand is UsbTdCmdGetAllData

    override fun canInterrupt(otherCommand: IUsbCommand): Boolean = false

    override fun isSuccessResponse(): Boolean = fullResponseStructure.command == command

    /**
     * Builds a new object from fullResponse on every read and caches nothing, so read it only
     * after a successful reply.
     */
    val allDataResponse: SensorTd600UsbAllDataResponse get() {
        return SensorTd600UsbAllDataResponse(fullResponse)
    }
}
