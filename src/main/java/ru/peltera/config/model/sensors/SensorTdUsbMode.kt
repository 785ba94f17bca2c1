/*
 * Lists the six interface modes. Each one carries the values of bits 3, 5 and 6 of the mode byte
 * and a title resource. getFrom decodes those three bits, and SensorTd600UsbModeContainer writes
 * the bit fields back when it encodes.
 */
package ru.peltera.config.model.sensors

import ru.peltera.config.R

enum class SensorTdUsbMode(
        val bit3: Int,
        val bit5: Int,
        val bit6: Int,
        val titleRes: Int
) {
    RS485_PASSIVE(0, 0, 0, R.string.mode_rs485_passive),
    RS485_ACTIVE(1, 0, 0, R.string.mode_rs485_active),
    FREQUENCY(0, 1, 0, R.string.mode_frequency),
    ANALOG(0, 0, 1, R.string.mode_analog),
    PERIODIC_IMPULSE(0, 1, 1, R.string.mode_periodic),
    RS232(1, 0, 1, R.string.mode_rs232);

    companion object {
        /**
         * Reads characters 3, 5 and 6 in that order; for example, "10000100" yields '0', '1' and
         * '0', so the result is "010" and the mode is FREQUENCY.
         */
        fun getFrom(modeInBinary: String): SensorTdUsbMode {
            val mode = StringBuilder(3)
                    .append(modeInBinary[3].toString())
                    .append(modeInBinary[5].toString())
                    .append(modeInBinary[6].toString())
                    .toString()
            // The patterns "110" and "111" fall back to RS485_PASSIVE, so re-encoding after
            // decoding turns those bits into 000.
            return when (mode) {
                "000" -> RS485_PASSIVE
                "001" -> ANALOG
                "010" -> FREQUENCY
                "011" -> PERIODIC_IMPULSE
                "100" -> RS485_ACTIVE
                "101" -> RS232
                else -> RS485_PASSIVE
            }
        }
    }
}
