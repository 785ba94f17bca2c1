/*
 * Child-sensor "ad" command whose frame, success check and reply parsing come from
 * UsbTd600CmdSetChildSensorsConfig; it only narrows canIReplace to its own class.
 */
package ru.peltera.config.model.command_usb.td_600

import ru.peltera.config.internal.service.usb.IUsbCommand

class UsbTd600CmdSetChildSensorCellNetworkAddress(
    networkAddress: Int,
    configChildSensorCellsInHex: String
) : UsbTd600CmdSetChildSensorsConfig(networkAddress, configChildSensorCellsInHex) {

    override fun canIReplace(otherCommand: IUsbCommand): Boolean =
        otherCommand is UsbTd600CmdSetChildSensorCellNetworkAddress
}
