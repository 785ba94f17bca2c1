/*
 * Sends angleTop to the device at networkAddress under code "f5", in hex via addZeroToStartForU16.
 * It never interrupts other commands, and it succeeds when the reply echoes "f5".
 */
package ru.peltera.config.model.command_usb.du

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.internal.util.addZeroToStartForU16

class UsbDuCmdSetTopAngle(val networkAddress: Int, val angleTop: Int) : BaseUsbCommand() {

  override val command = "f5"

  /**
   * An angle of 90 gives "5a" from toString(16).
   */
  override fun formCommandToSend() = formCommand(commandPrefix, networkAddress, command, specialSymbols, angleTop.toString(16).addZeroToStartForU16())

  override fun canIReplace(otherCommand: IUsbCommand) = otherCommand is UsbDuCmdSetTopAngle

  override fun isSuccessResponse() = fullResponseStructure.command == command

  override fun canInterrupt(otherCommand: IUsbCommand): Boolean = false
}
