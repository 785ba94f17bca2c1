package ru.peltera.config.data.crc8

/**
 * Parameters of an 8-bit CRC in the usual model: polynomial, initial value, whether input bytes and
 * the result are bit-reflected, and the final XOR. check is the CRC of the ASCII text "123456789".
 */
class Crc8 private constructor(
    val name: String,
    val polynomial: Int,
    val init: Int,
    val refIn: Boolean,
    val refOut: Boolean,
    val xorOut: Int,
    val check: Int
) {
    companion object {
        /**
         * CRC-8/MAXIM (Dallas 1-Wire): x^8 + x^5 + x^4 + 1, reflected, initial value and final XOR 0.
         * The USB sensors append it to every frame.
         */
        val Crc8Maxim = Crc8("CRC-8/MAXIM", 0x31, 0x00, refIn = true, refOut = true, xorOut = 0x00, check = 0xA1)
    }
}
