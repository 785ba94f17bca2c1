/*
 * Builds the frame that sends a one-byte mode to the device at networkAddress under code "f2", and
 * treats a reply as success when its command field echoes "f2".
 */
package ru.peltera.config.model.command_usb.du

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.internal.util.addZeroToStartForU8

class UsbDuCmdSetMode(val networkAddress: Int, val mode: Int) : BaseUsbCommand() {
  override val command = "f2"

  /**
   * The mode goes out in hex after specialSymbols; for example, 10 becomes "a" from toString(16)
   * before addZeroToStartForU8 is applied.
   */
  override fun formCommandToSend() = formCommand(commandPrefix, networkAddress, command, specialSymbols, mode.toString(16).addZeroToStartForU8())

  /**
   * Matches any other instance of this class, whatever its networkAddress or mode.
   */
  override fun canIReplace(otherCommand: IUsbCommand) = otherCommand is UsbDuCmdSetMode

  override fun isSuccessResponse() = fullResponseStructure.command == command

  override fun canInterrupt(otherCommand: IUsbCommand): Boolean = false
}
