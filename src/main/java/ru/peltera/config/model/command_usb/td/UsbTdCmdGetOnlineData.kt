/*
 * Sends the same "f0" request, with the same formCommand arguments, as UsbTdCmdGetAllData and
 * parses the reply the same way. Only canIReplace tells the two apart, since each one matches
 * instances of its own class.
 */
package ru.peltera.config.model.command_usb.td

import ru.peltera.config.data.usb.UsbAllDataResponse
import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand

class UsbTdCmdGetOnlineData(val networkAddress: Int) : BaseUsbCommand() {
  override val command = "f0"

  override fun formCommandToSend() = formCommand(commandPrefix, networkAddress, command, null, null)

  override fun canIReplace(otherCommand: IUsbCommand) = otherCommand is UsbTdCmdGetOnlineData

  override fun isSuccessResponse() = fullResponseStructure.command == command

  override fun canInterrupt(otherCommand: IUsbCommand): Boolean = false

  /**
   * The address goes in as decimal text; for example, 5 becomes "5".
   */
  val onlineDataResponse: UsbAllDataResponse
    get() = UsbAllDataResponse(fullResponseStructure.data, "$networkAddress", fullResponse.size)
}
