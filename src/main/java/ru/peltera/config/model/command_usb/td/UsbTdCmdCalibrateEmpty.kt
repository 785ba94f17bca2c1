/*
 * Sends code "fa" with no value to the device at networkAddress. Once the reply's command field
 * echoes "fa", calibratedEmpty turns the reply data into the new empty value.
 */
package ru.peltera.config.model.command_usb.td

import ru.peltera.config.data.usb.UsbCalibrateEmptyValueResponse
import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand

class UsbTdCmdCalibrateEmpty(val networkAddress: Int) : BaseUsbCommand() {
  override val command = "fa"

  override fun formCommandToSend() = formCommand(commandPrefix, networkAddress, command, specialSymbols, null)

  override fun canIReplace(otherCommand: IUsbCommand) = otherCommand is UsbTdCmdCalibrateEmpty

  override fun isSuccessResponse() = fullResponseStructure.command == command

  override fun canInterrupt(otherCommand: IUsbCommand): Boolean = false

  /**
   * Rebuilds UsbCalibrateEmptyValueResponse from fullResponseStructure on every read, so nothing
   * is cached between accesses.
   */
  val calibratedEmpty: Long
    get() {
      val response = fullResponseStructure
      return UsbCalibrateEmptyValueResponse(response.data, response.command).newEmptyValue
    }
}
