/*
 * Shared base for TD-600 child-sensor commands. Each subclass sends "ad" with the special symbols
 * and the caller's hex configuration string to networkAddress. It accepts a reply whose command
 * field echoes "ad" and reads the returned data as a slave container. Subclasses differ only in
 * canIReplace.
 */
package ru.peltera.config.model.command_usb.td_600

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.internal.util.hexStringToByteArray
import ru.peltera.config.model.sensors.SensorTd600UsbSlaveContainer

abstract class UsbTd600CmdSetChildSensorsConfig(
    val networkAddress: Int,
    private val configChildSensorCellsInHex: String
) : BaseUsbCommand() {

    override val command: String = "ad"

    override fun formCommandToSend(): String =
        formCommand(
            commandPrefix,
            networkAddress,
            command,
            specialSymbols,
            configChildSensorCellsInHex
        )

    /**
     * Subclasses override this so that each one matches only its own type.
     */
    override fun canIReplace(otherCommand: IUsbCommand): Boolean = otherCommand is UsbTd600CmdSetChildSensorsConfig

    override fun canInterrupt(otherCommand: IUsbCommand): Boolean = false

    override fun isSuccessResponse(): Boolean = fullResponseStructure.command == command

    /**
     * Converts the reply's data hex string to bytes on every access, so use it only after a reply
     * has arrived.
     */
    val slaveContainer get() = SensorTd600UsbSlaveContainer(fullResponseStructure.data.hexStringToByteArray())
}
