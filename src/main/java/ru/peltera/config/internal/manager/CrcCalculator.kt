package ru.peltera.config.internal.manager

import ru.peltera.config.data.crc8.Crc8

/**
 * Table-driven CRC-8 over the given parameters. Calc returns the CRC as two lowercase hex digits,
 * the same form as Byte.toHexString(), so the USB manager can compare it with a received byte.
 */
class CrcCalculator(private val parameters: Crc8) {

    private val table = IntArray(256) { index ->
        var crc = index
        repeat(8) {
            crc = if (crc and 0x80 != 0) (crc shl 1) xor parameters.polynomial else crc shl 1
        }
        crc and 0xff
    }

    fun Calc(data: ByteArray): String {
        var crc = parameters.init and 0xff
        for (byte in data) {
            val input = byte.toInt() and 0xff
            crc = table[crc xor (if (parameters.refIn) reflect(input) else input)]
        }
        if (parameters.refOut) crc = reflect(crc)
        crc = (crc xor parameters.xorOut) and 0xff
        return String.format("%02x", crc)
    }

    private fun reflect(value: Int): Int {
        var result = 0
        for (bit in 0 until 8) {
            if (value and (1 shl bit) != 0) result = result or (1 shl (7 - bit))
        }
        return result
    }
}
