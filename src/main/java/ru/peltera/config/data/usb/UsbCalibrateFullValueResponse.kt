/*
 * Wraps the reply to a full-value calibration command, decoding newFullValue from the payload and
 * keeping the command name.
 */
package ru.peltera.config.data.usb

import ru.peltera.config.internal.util.reverseHexToLong

class UsbCalibrateFullValueResponse internal constructor (
    data: String,
    val commandName: String
) {
    val newFullValue: Long

    init {
        newFullValue = extractFullValue(data).reverseHexToLong()
    }

    /**
     * Only the first eight hex characters, four bytes, are decoded; shorter data hands an empty
     * string to reverseHexToLong.
     */
    private fun extractFullValue(data: String): String {
        if (data.length < 8) {
            return ""
        }
        return data.substring(0..7)
    }

    override fun toString(): String {
        return "commandName:$commandName \nnewFullValue:$newFullValue"
    }
}
