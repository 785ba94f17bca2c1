/*
 * Wraps the reply to an empty-value calibration command, decoding the whole payload with
 * reverseHexToLong into newEmptyValue next to the command name.
 */
package ru.peltera.config.data.usb

import ru.peltera.config.internal.util.reverseHexToLong

class UsbCalibrateEmptyValueResponse internal constructor (
    data: String,
    val commandName: String
) {
    val newEmptyValue: Long

    init {
        newEmptyValue = data.reverseHexToLong()
    }

    override fun toString(): String {
        return "commandName:$commandName \nnewEmptyValue:$newEmptyValue"
    }
}
