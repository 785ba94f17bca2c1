package ru.peltera.config.model.command_usb.adapter_rs485

import ru.peltera.config.internal.service.usb.BaseUsbCommand
import ru.peltera.config.internal.service.usb.IUsbCommand
import ru.peltera.config.internal.util.addZeroToStartForU8
import ru.peltera.config.internal.util.toHexString

/**
 * The class UsbBaCmdSetCellNetworkAddress extends the abstract class BaseUsbCommand and is used to
 * make USB commands to the BA Cell.
 *
 * @param currentCellNetworkAddress - the current network address of the Cell
 * @param newCellNetworkAddress - the new network address of the Cell
 */
class UsbBaCmdSetCellNetworkAddress(
    private val currentCellNetworkAddress: Int,
    private val newCellNetworkAddress: Int
) :
    BaseUsbCommand() {
    /** Constant for the command code */
    override val command = "fb"

    /**
     * The frame goes to the current address, and the new address is the payload. It is
     * hex-converted and padded for a one-byte field.
     */
    override fun formCommandToSend(): String {
        return formCommand(
            commandPrefix, currentCellNetworkAddress,
            command, specialSymbols, newCellNetworkAddress.toHexString().addZeroToStartForU8()
        )
    }

    /**
     * No reply is awaited and no checksum is checked. Since isSuccessResponse always returns
     * false, success is never confirmed from a reply.
     */
    override val isNeededWaitForAnswer: Boolean get() {
        return false
    }

    override val isNeededCheckChecksum: Boolean get() {
        return false
    }

    /**
     * Any pending instance matches, whatever its current or new address.
     */
    override fun canIReplace(otherCommand: IUsbCommand): Boolean {
        return otherCommand is UsbBaCmdSetCellNetworkAddress
    }

    override fun canInterrupt(otherCommand: IUsbCommand): Boolean {
        return false
    }

    override fun isSuccessResponse(): Boolean {
        return false
    }
}
