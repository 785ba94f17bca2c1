/*
 * Decodes a USB Du all-data reply, a hex string with two characters per byte, into angles, mode
 * and delay settings at fixed character offsets. Each extractor returns -1 when data is too short
 * to contain its field, so a missing value can be told apart from a zero reading. Multi-byte
 * angles and delays go through reverseHexToInt, while single-byte fields are parsed directly as
 * base 16.
 */
package ru.peltera.config.data.usb

import ru.peltera.config.internal.util.reverseHexToInt

class UsbDuAllDataResponse internal constructor (
    data: String,
    val networkAddress: String
) {
    val angle: Int
    private val reserved: Int

    val bottomAngle: Int
    val topAngle: Int

    private val reserved2: Int

    val mode: Int

    val inclusionDelayModeLadle: Int
    val shutDownDelayModeLadle: Int

    val inclusionDelay: Int
    val shutDownDelay: Int

    init {
        angle = extractAngle(data)
        reserved = extractReserved(data)

        bottomAngle = extractBottomAngle(data)
        topAngle = extractTopAngle(data)

        reserved2 = extractReserved2(data)

        mode = extractMode(data)

        inclusionDelayModeLadle = extractInclusionDelayModeLadle(data)
        shutDownDelayModeLadle = extractShutDownDelayModeLadle(data)

        inclusionDelay = extractInclusionDelay(data)
        shutDownDelay = extractShutDownDelay(data)
    }

    /**
     * The reserved fields are left out of this dump.
     */
    override fun toString(): String {
        return "" +
                "angle:" + angle + " \n" +
                "bottomAngle:" + bottomAngle + " \n" +
                "topAngle:" + topAngle + " \n" +
                "mode:" + mode + " \n" +
                "inclusionDelayModeLadle:" + inclusionDelayModeLadle + " \n" +
                "shutDownDelayModeLadle:" + shutDownDelayModeLadle + " \n" +
                "inclusionDelay:" + inclusionDelay + " \n" +
                "shutDownDelay:" + shutDownDelay + " \n"
    }

    private fun extractAngle(data: String): Int {
        // Characters 0-1 are not decoded; the angle is the single byte at 2-3, so "1E" gives 30.
        return if (data.length >= 4) data.substring(2..3).toInt(16) else -1
    }

    private fun extractReserved(data: String): Int {
        // Five bytes are parsed as a Long, since ten hex digits can overflow Int, then truncated
        // to the low 32 bits by toInt.
        return if (data.length >= 14) data.substring(4..13).toLong(16).toInt() else -1
    }

    private fun extractBottomAngle(data: String): Int {
        return if (data.length >= 22) data.substring(14..21).reverseHexToInt() else -1
    }

    private fun extractTopAngle(data: String): Int {
        return if (data.length >= 30) data.substring(22..29).reverseHexToInt() else -1
    }

    private fun extractReserved2(data: String): Int {
        return if (data.length >= 34) data.substring(30..33).toInt(16) else -1
    }

    private fun extractMode(data: String): Int {
        return if (data.length >= 36) data.substring(34..35).toInt(16) else -1
    }

    private fun extractInclusionDelayModeLadle(data: String): Int {
        return if (data.length >= 38) data.substring(36..37).toInt(16) else -1
    }

    private fun extractShutDownDelayModeLadle(data: String): Int {
        return if (data.length >= 40) data.substring(38..39).toInt(16) else -1
    }

    private fun extractInclusionDelay(data: String): Int {
        // These two delays are two-byte fields read through reverseHexToInt, unlike the one-byte
        // ladle delays before them.
        return if (data.length >= 44) data.substring(40..43).reverseHexToInt() else -1
    }

    private fun extractShutDownDelay(data: String): Int {
        return if (data.length >= 48) data.substring(44..47).reverseHexToInt() else -1
    }
}
