/*
 * Splits a response string into a serial number from its first eight characters and a firmware
 * version from characters 8 to 11, converting both with reverseHexToString in the constructor.
 */
package ru.peltera.config.data.usb

import ru.peltera.config.internal.util.reverseHexToString
import ru.peltera.config.internal.util.removeAllWhiteSpaces

class UsbSerialNumberAndFwVersionResponse constructor(data: String) {
    val serialNumber: String
    val firmwareVersion: String

    init {
        serialNumber = data.extractSerialNumber().reverseHexToString()
        firmwareVersion = data.extractFirmwareVersion().reverseHexToString()
    }

    private fun String.extractSerialNumber(): String {
        return if (length < 8)
            ""
        else substring(0..7)
    }

    private fun String.extractFirmwareVersion(): String {
        // A string of 8 to 11 characters still yields a serial number but gives an empty string as
        // the version.
        return if (length < 12)
            ""
        else substring(8..11).removeAllWhiteSpaces()
    }

    override fun toString(): String {
        return "serialNumber:$serialNumber" +
                " \nfirmwareVersion:$firmwareVersion"
    }
}
