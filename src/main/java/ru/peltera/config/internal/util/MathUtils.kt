/*
 * Decodes packed sensor settings and checks calibration counts. Most helpers read the value's
 * base-16 or base-2 text rather than masking bits, so their results depend on string length and
 * padding.
 */
package ru.peltera.config.internal.util

val flag0 = 1 shl 0
val flag2 = 1 shl 1
val flag4 = 1 shl 2
val flag8 = 1 shl 3
val flag10 = 1 shl 4
val flag12 = 1 shl 5

/**
 * Returns the last hex digit, e.g. 0x1A3 gives 3.
 */
fun Int.getFiltrationValue() = toString(16).takeLast(1).toInt(16)
fun Int.getFiltrationValueBinary() = toString(16).takeLast(2)
    .toInt(16)
    .toString(2)
    .addZeroToStartForU32()

fun Int.getThermalCompensationState() = getFiltrationValueBinary().startsWith("1", true)

/**
 * Returns text, not a number: the hex digits above the filtration byte, e.g. 0x1A3 gives "1"
 * and 0x4 gives "".
 */
fun Int.removeFiltrationValue() = toString(16).dropLast(2)

fun Int.getUsbMaxLevel() = if (toString(2).addZeroToStartForU32()[0] == '1') {
    4095
} else {
    1023
}

fun Int.getFuelMaxLevel(firmwareVersion: Int) =
    if (toString(2).addZeroToStartForU32()[0] == '1') {
        when (firmwareVersion) {
            0xFF -> 64999
            else -> 4095
        }
    } else {
        1023
    }

/**
 * The inputs hold degrees times 100 plus minutes: 5545.12 gives 55, and the text after "55" gives
 * 45.12, so the output reads 55°45.12' N. Null parts print as null.
 */
fun getCoordinate(lat1: Float?, lat2: String?, lon1: Float?, lon2: String?): String {
    val firstLatitude = lat1?.toInt()?.div(100)

    val secondLatitude = lat1?.toString()?.substringAfter(firstLatitude.toString())

    val firstLongitude = lon1?.toInt()?.div(100)

    val secondLongitude = lon1?.toString()?.substringAfter(firstLongitude.toString())

    return "$firstLatitude°$secondLatitude' $lat2, $firstLongitude°$secondLongitude' $lon2"
}

/**
 * Returns true if full exceeds 2.2 times empty, is under 1.3 times empty, or cnt lies more than
 * 1000 outside empty..full. For example, empty 1000 with full 2500 is true. Null bounds give
 * false.
 */
fun isNeededCalibrate(empty: Long?, full: Long?, cnt: Int): Boolean {
    if (empty == null || full == null) {
        return false
    }
    if (full > empty * 2.2) {
        return true
    }
    if (full < empty * 1.3) {
        return true
    }
    if (cnt < (empty - 1000) || cnt > (full + 1000)) {
        return true
    }
    return false
}

/**
 * Runs the same checks with a 1.2 lower ratio, and a null cnt also gives false.
 */
fun isNeededCalibrate(empty: Int?, full: Int?, cnt: Int?): Boolean {
    if (empty == null || full == null || cnt == null) {
        return false
    }
    if (full > empty * 2.2) {
        return true
    }
    if (full < empty * 1.2) {
        return true
    }
    if (cnt < (empty - 1000) || cnt > (full + 1000)) {
        return true
    }
    return false
}

/**
 * Padding to 16 characters makes the first character '1' exactly when the value is at least
 * 0x8000.
 */
private fun Int.toBinaryString(): String = toString(2).addZeroIfNeeded()

// Left-pads the string with zeros up to 16 characters
private fun String.addZeroIfNeeded(): String {
    if (length == 16) {
        return this
    }
    var res = ""
    for (i in 0 until 16 - length) {
        res += "0"
    }
    return "$res${this}"
}

/**
 * The lowest set bit from bit 1 to bit 5 wins, e.g. 0b0110 gives 2. Bit 0 alone gives 0.
 */
internal fun getModeNumber(mode: Int): Int {
    return when {
        flag2 and mode != 0 -> 2
        flag4 and mode != 0 -> 4
        flag8 and mode != 0 -> 8
        flag10 and mode != 0 -> 10
        flag12 and mode != 0 -> 12
        else -> 0
    }
}

internal fun String.modeSetMaxLevel(maxLevelNumber: String): String {
    return this.replaceFirst("0", maxLevelNumber, true)
}

internal fun autoCalibrateEmpty(temperature: Int, cnt: Int, calibrateData: SensorsAutoCalibrateData): Int {
    return cnt - calibrateData.temperatureKoef(temperature) * temperature + 50
}

internal fun autoCalibrateFull(temperature: Int, cnt: Int, calibrateData: SensorsAutoCalibrateData): Int {
    // cnt / 2400 is integer division, e.g. 5000 gives 2, and the total is truncated toward zero.
    return (calibrateData.cntHead + 2.03 * (cnt - calibrateData.cntHead) - temperature * (calibrateData.temperatureKoef(temperature) - (cnt / 2400))).toInt()
}

/**
 * For example, 0x8000 with firmware 0xFF gives 64999, and 0x7FFF gives 1023.
 */
fun Int.getMaxLevel(firmwareVersion: Int?): Int {
    return when {
        toBinaryString()[0] == '1' && firmwareVersion == 0xFF -> 64999
        toBinaryString()[0] == '1' -> 4095
        else -> 1023
    }
}
