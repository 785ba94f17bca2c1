package ru.peltera.config.model.command_usb.td

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.internal.util.addZeroToStartForU8

/**
 * typeSmoothingBinary must be non-empty and hold only 0 and 1. Otherwise setCharAt or toInt(2)
 * throws. "00000101" with the flag false gives "10000101", which is 133, sent as "85".
 */
class UsbTdCmdSetThermalCompensationState(val networkAddress: Int,
                                          private val mode: Int,
                                          private val typeSmoothingBinary: String,
                                          val offThermalCompensationCheckedState: Boolean) : BaseUsbCommand() {
  /**
   * Shares code f2 with UsbDuCmdSetMode. The payload here is the mode's hex followed by the flags'
   * hex.
   */
  override val command = "f2"

  // The leading bit of the smoothing flags carries the thermal compensation switch
  override fun formCommandToSend() = formCommand(commandPrefix, networkAddress, command, specialSymbols,
      mode.toString(16).addZeroToStartForU8() + StringBuilder(typeSmoothingBinary)
        .apply { this.setCharAt(0, if (offThermalCompensationCheckedState) '0' else '1') }
        .toString()
        .toInt(2)
        .toString(16)
        .addZeroToStartForU8())

  override fun canIReplace(otherCommand: IUsbCommand) = otherCommand is UsbTdCmdSetThermalCompensationState

  override fun isSuccessResponse() = fullResponseStructure.command == command

  override fun canInterrupt(otherCommand: IUsbCommand): Boolean = false
}
