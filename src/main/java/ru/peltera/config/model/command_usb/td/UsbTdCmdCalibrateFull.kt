/*
 * Works like the "fa" empty calibration but uses code "f5": it sends no value, treats an "f5" echo
 * as success and reads the new full value from the reply data.
 */
package ru.peltera.config.model.command_usb.td

import ru.peltera.config.data.usb.UsbCalibrateFullValueResponse
import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand

class UsbTdCmdCalibrateFull(val networkAddress: Int) : BaseUsbCommand() {
  override val command = "f5"

  override fun formCommandToSend() = formCommand(commandPrefix, networkAddress, command, specialSymbols, null)

  override fun canIReplace(otherCommand: IUsbCommand) = otherCommand is UsbTdCmdCalibrateFull

  override fun isSuccessResponse() = fullResponseStructure.command == command

  override fun canInterrupt(otherCommand: IUsbCommand): Boolean = false

  /**
   * Each access parses the current fullResponseStructure afresh through
   * UsbCalibrateFullValueResponse.
   */
  val calibratedFull: Long
    get() {
      val response = fullResponseStructure
      return UsbCalibrateFullValueResponse(response.data, response.command).newFullValue
    }
}
