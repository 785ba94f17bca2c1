/*
 * Asks the device at networkAddress for code "fc" with no specialSymbols or value. Success is an
 * "fc" echo, and serialNumberAndFw wraps the reply data in UsbSerialNumberAndFwVersionResponse.
 */
package ru.peltera.config.model.command_usb.td

import ru.peltera.config.data.usb.UsbSerialNumberAndFwVersionResponse
import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand

class UsbTdCmdGetSerialNumberAndFw(val networkAddress: Int) : BaseUsbCommand() {
  override val command = "fc"

  override fun formCommandToSend() = formCommand(commandPrefix, networkAddress, command, null, null)

  override fun canIReplace(otherCommand: IUsbCommand) = otherCommand is UsbTdCmdGetSerialNumberAndFw

  override fun isSuccessResponse() = fullResponseStructure.command == command

  override fun canInterrupt(otherCommand: IUsbCommand): Boolean = false

  /**
   * Built anew from fullResponseStructure.data on each read.
   */
  val serialNumberAndFw
    get() = UsbSerialNumberAndFwVersionResponse(fullResponseStructure.data)
}
