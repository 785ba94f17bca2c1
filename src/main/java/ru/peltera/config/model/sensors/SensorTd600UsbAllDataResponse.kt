/*
 * Decodes a fixed-layout USB response into typed values at construction. Each extractor reads a
 * set byte or byte range, turns it into hex text and parses that text; multi-byte fields go
 * through the reverseHex helpers. The mode, filtration and slave bytes are handed to their own
 * containers. Voltage is computed from level and the mode container's maxLevel.
 */
package ru.peltera.config.model.sensors

import ru.peltera.config.internal.util.reverseHexToInt
import ru.peltera.config.internal.util.reverseHexToLong
import ru.peltera.config.internal.util.reverseHexToString
import ru.peltera.config.internal.util.tdUsbMathVoltage
import ru.peltera.config.internal.util.toHexString
import ru.peltera.config.internal.util.toIntSecure

class SensorTd600UsbAllDataResponse(response: ByteArray) {
    /**
     * Properties initialize top to bottom, so level and modeContainer already hold values when
     * frequency and voltage read them.
     */
    val temperature: Int = extractTemperature(response)
    val level: Int = extractLevel(response)
    val currentLevel: Int = extractCurrentLevel(response).toIntSecure(0)
    val empty = extractEmpty(response)
    val full = extractFull(response)
    val modeContainer = SensorTd600UsbModeContainer(extractModeInHex(response))
    val filtrationContainer = SensorTd600UsbFiltrationContainer(extractFiltrationInHex(response))
    val slaveContainer = SensorTd600UsbSlaveContainer(extractSlaveSensorData(response))
    /**
     * Computed as level plus 300, e.g. level 1200 gives 1500.
     */
    val frequency = level + 300
    val voltage: String = tdUsbMathVoltage(60, level, modeContainer.maxLevel).formatVoltage()

    private fun extractTemperature(response: ByteArray) = response[3].toHexString().toIntSecure(0, 16)

    private fun extractLevel(response: ByteArray) = response.copyOfRange(4, 6).toHexString().reverseHexToInt()

    private fun extractCurrentLevel(response: ByteArray) = response.copyOfRange(6, 10).toHexString().reverseHexToString()

    private fun extractEmpty(response: ByteArray) = response.copyOfRange(10, 14).toHexString().reverseHexToLong()

    private fun extractFull(response: ByteArray) = response.copyOfRange(14, 18).toHexString().reverseHexToLong()

    private fun extractModeInHex(response: ByteArray) = response[20].toHexString()

    private fun extractFiltrationInHex(response: ByteArray) = response[22].toHexString()

    /**
     * The response must hold at least 44 bytes, since this range ends at index 43; a shorter array
     * makes copyOfRange throw during construction.
     */
    private fun extractSlaveSensorData(response: ByteArray) = response.copyOfRange(28, 44)

    override fun toString(): String {
        return "temperature:$temperature " +
                "\nlevel:$level " +
                "\ncurrentLevel:$currentLevel " +
                "\nfull:$full " +
                "\nempty:$empty " +
                "\nmodeContainer:$modeContainer" +
                "filtrationContainer:$filtrationContainer" +
                "slaveContainer:$slaveContainer" +
                "\nfrequency:$frequency" +
                "\nvoltage:$voltage"
    }

    /**
     * Uses the default locale, so the decimal separator may be a comma.
     */
    private fun Double.formatVoltage() = "%.2f".format(this)
}
