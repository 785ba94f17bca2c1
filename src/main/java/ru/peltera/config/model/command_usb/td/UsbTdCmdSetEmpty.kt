/*
 * Sends a Long empty value under code "ed", written in hex and passed through
 * addZeroToStartForU32, and success means the reply's command field is "ed".
 */
package ru.peltera.config.model.command_usb.td

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.internal.util.addZeroToStartForU32

class UsbTdCmdSetEmpty(val networkAddress: Int, val empty: Long) : BaseUsbCommand() {

  override val command = "ed"

  /**
   * Long.toString(16) keeps values above the Int range; for example, 3000000000 gives "b2d05e00".
   */
  override fun formCommandToSend() = formCommand(commandPrefix, networkAddress, command, specialSymbols, empty.toString(16).addZeroToStartForU32())

  override fun canIReplace(otherCommand: IUsbCommand) = otherCommand is UsbTdCmdSetEmpty

  override fun isSuccessResponse() = fullResponseStructure.command == command

  override fun canInterrupt(otherCommand: IUsbCommand): Boolean = false
}
