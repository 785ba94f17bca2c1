package ru.peltera.config.internal.service.usb

import ru.peltera.config.internal.util.toHexString

/**
 * A sensor's response frame: prefix byte, network address, command code, data, CRC byte. Fields are
 * hex text (two lowercase digits a byte) except networkAddress, which is decimal. A frame shorter
 * than prefix + address + command + CRC gives empty fields.
 */
class UsbSensorResponseStructure(fullResponse: ByteArray) {

    val prefix: String = if (fullResponse.isNotEmpty()) fullResponse[0].toHexString() else ""

    val networkAddress: String = if (fullResponse.size > 1) (fullResponse[1].toInt() and 0xff).toString() else ""

    val command: String = if (fullResponse.size > 2) fullResponse[2].toHexString() else ""

    val data: String = if (fullResponse.size > 3) fullResponse.copyOfRange(3, fullResponse.size - 1).toHexString() else ""
}
