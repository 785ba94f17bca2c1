/*
 * Counterpart of the "ed" empty setter for the full value: it uses code "ec", sends the Long in
 * hex through addZeroToStartForU32, succeeds on an "ec" echo and never interrupts other commands.
 */
package ru.peltera.config.model.command_usb.td

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.internal.util.addZeroToStartForU32

class UsbTdCmdSetFull(val networkAddress: Int, val full: Long) : BaseUsbCommand() {

  override val command = "ec"

  override fun formCommandToSend() = formCommand(commandPrefix, networkAddress, command, specialSymbols, full.toString(16).addZeroToStartForU32())

  /**
   * Only another pending UsbTdCmdSetFull can be replaced, whatever its address.
   */
  override fun canIReplace(otherCommand: IUsbCommand) = otherCommand is UsbTdCmdSetFull

  override fun isSuccessResponse() = fullResponseStructure.command == command

  override fun canInterrupt(otherCommand: IUsbCommand): Boolean = false
}
