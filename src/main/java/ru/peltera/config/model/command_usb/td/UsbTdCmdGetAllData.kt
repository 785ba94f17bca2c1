/*
 * Requests code "f0" from the device at networkAddress with neither specialSymbols nor a value,
 * then exposes the reply as a UsbAllDataResponse.
 */
package ru.peltera.config.model.command_usb.td

import ru.peltera.config.data.usb.UsbAllDataResponse
import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand

class UsbTdCmdGetAllData(val networkAddress: Int) : BaseUsbCommand() {
  override val command = "f0"

  override fun formCommandToSend() = formCommand(commandPrefix, networkAddress, command, null, null)

  override fun canIReplace(otherCommand: IUsbCommand) = otherCommand is UsbTdCmdGetAllData

  override fun isSuccessResponse() = fullResponseStructure.command == command

  override fun canInterrupt(otherCommand: IUsbCommand): Boolean = false

  /**
   * Passes the address as a decimal string, plus the raw length of fullResponse, alongside the
   * parsed data.
   */
  val allDataResponse: UsbAllDataResponse
    get() = UsbAllDataResponse(fullResponseStructure.data, "$networkAddress", fullResponse.size)
}
