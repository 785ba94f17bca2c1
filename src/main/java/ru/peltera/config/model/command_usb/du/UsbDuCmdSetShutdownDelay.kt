/*
 * Sends delay to the device at networkAddress under code "e3" as a hex string passed through
 * addZeroToStartForU16, and counts the reply as success when its command field is "e3".
 */
package ru.peltera.config.model.command_usb.du

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.internal.util.addZeroToStartForU16

class UsbDuCmdSetShutdownDelay(val networkAddress: Int, val delay: Int) : BaseUsbCommand() {

  override val command = "e3"

  /**
   * A delay of 300 gives "12c" from toString(16) before the U16 helper is applied.
   */
  override fun formCommandToSend() = formCommand(commandPrefix, networkAddress, command, specialSymbols, delay.toString(16).addZeroToStartForU16())

  override fun canIReplace(otherCommand: IUsbCommand) = otherCommand is UsbDuCmdSetShutdownDelay

  override fun isSuccessResponse() = fullResponseStructure.command == command

  override fun canInterrupt(otherCommand: IUsbCommand): Boolean = false
}
