/*
 * Has the same frame shape as the "e3" delay setter but uses code "e1": delay goes out in hex
 * through addZeroToStartForU16, and success means the reply's command field is "e1".
 */
package ru.peltera.config.model.command_usb.du

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.internal.util.addZeroToStartForU16

class UsbDuCmdSetShutdownDelayModeLadle(val networkAddress: Int, val delay: Int) : BaseUsbCommand() {

  override val command = "e1"

  override fun formCommandToSend() = formCommand(commandPrefix, networkAddress, command, specialSymbols, delay.toString(16).addZeroToStartForU16())

  /**
   * Any other instance of this class qualifies, regardless of networkAddress or delay.
   */
  override fun canIReplace(otherCommand: IUsbCommand) = otherCommand is UsbDuCmdSetShutdownDelayModeLadle

  override fun isSuccessResponse() = fullResponseStructure.command == command

  override fun canInterrupt(otherCommand: IUsbCommand): Boolean = false
}
