/*
 * Converts between hex text, bytes and numbers for USB device data, formats firmware versions,
 * reads flag characters from bit strings, and maps device model, firmware, mode and filtration
 * codes to Android string resources and spinner items. The filtration chain runs in order: a
 * per-model td*GetTypeFiltration picks the supported type from the firmware version, reached
 * through usbGetSupportedFiltrationType or doWorkWithFiltrationType. That result feeds the spinner
 * item builders, and the matching position functions assume the same item order. No state is
 * shared; apart from Context string lookups, every function computes its result from its arguments
 * alone.
 */
package ru.peltera.config.internal.util

import android.content.Context

import java.math.BigInteger
import java.nio.charset.Charset

import ru.peltera.config.R
import ru.peltera.config.data.usb.advetising_base.BsUsbCell
import ru.peltera.config.model.list_item.SpinnerTdUsbItem
import ru.peltera.config.model.sensors.SensorTdUsbMode

/**
 * The value -1 shares the mode spinner list and positions with TD_500.
 */
const val TD_OLD_DEVICE = -1
const val TD_500 = 1
const val TD_100 = 2
const val TD_150 = 3
/**
 * All three TD_600 codes are treated as one model by every mapping in this file.
 */
const val TD_600_V1 = 60
const val TD_600_V2 = 62
const val TD_600_V3 = 63
const val TD_SCAN = 4
/**
 * SMART_AND_MEDIAN is only a supported-type result meaning both filters are offered; the spinner
 * then lists SMART and MEDIAN as separate items.
 */
const val TYPE_FILTRATION_SMART = 0
const val TYPE_FILTRATION_MEDIAN = 1
const val TYPE_FILTRATION_SMART_AND_MEDIAN = 2

/**
 * Expects an even-length hex string; each pair becomes one byte, so "1aff" gives [0x1a, 0xff],
 * which is 26 and -1 as signed bytes.
 */
fun String.hexStringToByteArray(): ByteArray {
    val s = this
    val length = s.length
    val bytes = ByteArray(length / 2)
    for (i in 0 until length step 2) {
        // The high digit is shifted into the upper nibble and the low digit added, so "ff" gives
        // 15*16+15=255, which toByte() wraps to -1.
        bytes[i / 2] = ((Character.digit(s[i], 16) shl 4) + Character.digit(s[i + 1], 16)).toByte()
    }
    return bytes
}

/**
 * Formatter prints a negative Byte with %x as its unsigned value, so -1 becomes "ff"; every byte
 * gives exactly two lowercase digits.
 */
fun ByteArray.toHexString() = this.joinToString("") { String.format("%02x", it) }

fun Byte.toHexString() = String.format("%02x", this)

/**
 * Hexes the encoded bytes rather than the characters, so "A" in UTF-8 gives "41".
 */
fun String.toHexString(charset: Charset = Charsets.UTF_8) = this.toByteArray(charset).toHexString()

/**
 * Signed radix-16 text with no padding: 255 gives "ff" and -1 gives "-1".
 */
fun Int.toHexString(charset: Charset = Charsets.UTF_8) = this.toString(16)

fun String.hexStringToInt(defaultValue: Int = 0) = toIntSecure(defaultValue, 16)

/**
 * "a1b2c3" becomes "a1:b2:c3"; odd-length input is returned unchanged and an empty string yields
 * "".
 */
fun String.toMacAddressFormat(): String {
    if (this.length % 2 != 0) return this
    return buildString {
        for (i in this@toMacAddressFormat.indices step 2) {
            // The colon is skipped only for the pair starting at lastIndex - 1, which is the final
            // pair.
            append("${this@toMacAddressFormat.substring(IntRange(i, i + 1))}${when (i) {
                this@toMacAddressFormat.lastIndex - 1 -> ""
                else -> ":"
            }}")
        }
    }.trim()
}

/**
 * Each hex pair becomes the character with that code, so "4142" gives "AB"; odd length returns the
 * literal "odd_number" instead of throwing.
 */
fun String.hexToStringValue(): String {
    if (this.length % 2 != 0) return "odd_number"
    // trim() removes surrounding whitespace produced by the bytes, such as "20" pairs at either
    // end.
    return buildString {
        for (i in this@hexToStringValue.indices step 2) {
            append(
                Integer.parseInt(
                    this@hexToStringValue.substring(IntRange(i, i + 1)),
                    16
                ).toChar()
            )
        }
    }.trim()
}

/**
 * Reverses byte order: "12345678" gives "78563412". With an odd length the lone trailing character
 * becomes its own chunk and moves to the front, so "123" gives "312".
 */
fun String.reverseHex() = when {
    isEmpty() -> ""
    else -> this.chunked(2).toCollection(ArrayList()).also { it.reverse() }.combine()
}

/**
 * After byte reversal the hex goes to toIntSecure with radix 16 and default 0, and the Int result
 * is returned as decimal text.
 */
fun String.reverseHexToString() = when {
    isEmpty() -> ""
    else -> this.chunked(2).toCollection(ArrayList()).also { it.reverse() }.combine().toIntSecure(0, 16)
        .toString()
}

/**
 * An empty string yields the literal 0, not defaultValue.
 */
fun String.reverseHexToInt(defaultValue: Int = 0) = when {
    isEmpty() -> 0
    else -> this.chunked(2).toCollection(ArrayList()).also { it.reverse() }.combine()
        .toIntSecure(defaultValue, 16)
}

/**
 * Unlike the Int variant this uses toLong(16), so non-hex input throws NumberFormatException;
 * "e8030000" becomes "000003e8", which is 1000.
 */
fun String.reverseHexToLong() = when {
    isEmpty() -> 0L
    else -> this.chunked(2).toCollection(ArrayList()).also { it.reverse() }.combine()
        .toLong(16)
}

fun ArrayList<String>.combine() = joinToString("")

/**
 * Left-pads with zeros and never truncates, so "abc".addZeroToStart(2) stays "abc".
 */
fun String.addZeroToStart(destinationLength: Int) =
    when {
        this.length >= destinationLength -> this
        else -> buildString {
            repeat(destinationLength - this@addZeroToStart.length) { append("0") }
            append(this@addZeroToStart)
        }
    }

/**
 * Eight digits, which is also the minimum width hexToBin and hexStrToBin give their binary
 * strings.
 */
fun String.addZeroToStartForU32() = this.addZeroToStart(8)

fun String.addZeroToStartForU16() = this.addZeroToStart(4)

/**
 * Adds at most one zero, so an empty string becomes "0".
 */
fun String.addZeroToStartForU8() = if (this.length >= 2) this else "0$this"

/**
 * Pads the decimal text, not hex: 7 gives "07".
 */
fun Int.addZeroToStartForU8() = this.toString().addZeroToStart(2)

/**
 * Decimal text padded to eight digits: 42 gives "00000042".
 */
fun Int.addZeroToStartForU32() = this.toString().addZeroToStartForU32()

/**
 * Null gives "...", one character is returned as is, four characters drop the last one and dot the
 * rest ("1234" gives "1.2.3"), and any other length dots every character ("203" gives "2.0.3").
 */
fun formatFirmwareVersion(version: String?): String {
    var finalVersion = ""
    version?.let { itVersion ->
        when (itVersion.length) {
            // This return leaves the whole function from inside let, so the one-character case
            // skips the dotting below.
            1 -> return itVersion
            4 -> itVersion.dropLast(1).let { dropped ->
                dropped.forEachIndexed { i, c ->
                    finalVersion += c
                    if (i != dropped.length - 1) finalVersion += "."
                }
            }
            else -> itVersion.forEachIndexed { i, c ->
                finalVersion += c
                if (i != itVersion.length - 1) finalVersion += "."
            }
        }
    } ?: kotlin.run { return "..." }
    return finalVersion
}

/**
 * Applies the same length rules to the decimal text of the number, so 203 gives "2.0.3" and 1234
 * gives "1.2.3".
 */
fun formatFirmwareVersion(version: Int?): String {
    var finalVersion = ""
    version?.toString()?.let { itVersion ->
        when (itVersion.length) {
            1 -> return itVersion
            4 -> itVersion.dropLast(1).let { dropped ->
                dropped.forEachIndexed { i, c ->
                    finalVersion += c
                    if (i != dropped.length - 1) finalVersion += "."
                }
            }
            else -> itVersion.forEachIndexed { i, c ->
                finalVersion += c
                if (i != itVersion.length - 1) finalVersion += "."
            }
        }
    } ?: kotlin.run { return "..." }
    return finalVersion
}

/**
 * Both this extension and the String? overload compile to a static method taking a String, so a
 * distinct JVM name is needed. The call inside resolves to the nullable overload.
 */
@JvmName("stringFormatFirmwareVersion")
fun String.formatFirmwareVersion(): String = formatFirmwareVersion(this)

/**
 * Calls the Int? overload, since this extension itself takes no argument.
 */
fun Int.formatFirmwareVersion(): String = formatFirmwareVersion(this)

/**
 * Reads '1' flags from a bit string counted leftward from index 7. Device 1 is always on, and in
 * "00000110" device 2 (index 7) is off while device 3 (index 6) is on. Device 2 needs at least
 * eight characters.
 */
fun String.advertisingBaseVirtualDeviceEnabled(deviceIndex: Int) =
    when (deviceIndex) {
        1 -> true
        2 -> this[7] == '1'
        3 -> this[6] == '1'
        4 -> this[5] == '1'
        else -> false
    }

/**
 * Devices 1 to 4 read indexes 4 down to 1; index 0 is not read here.
 */
fun String.advertisingBaseAdditionalVirtualDeviceEnabled(deviceIndex: Int) =
    when (deviceIndex) {
        1 -> this[4] == '1'
        2 -> this[3] == '1'
        3 -> this[2] == '1'
        4 -> this[1] == '1'
        else -> false
    }

/**
 * Leading zeros of the hex are lost, and the padding only restores eight digits: "3" gives
 * "00000011", but "0f0f" gives twelve digits, so flag indexes shift for values wider than a byte.
 */
fun hexToBin(s: String) = BigInteger(s, 16).toString(2).addZeroToStartForU32()

fun String.hexStrToBin() = BigInteger(this, 16).toString(2).addZeroToStartForU32()

/**
 * Reads the first character as a decimal digit; a non-digit throws NumberFormatException.
 */
fun String.getThermalCompensation() = this[0].toString().toInt()

fun String.getTypeSmoothing() = this[1].toString().toInt()

// The lowest bit of the mode holds the master flag
fun getModeWithOutMaster(mode: Int) =
    mode.toString(2).let { it.replaceRange(IntRange(it.lastIndex, it.lastIndex), "0") }.toInt(2)

/**
 * Equivalent to testing that the mode is odd: 5 ("101") gives true and 4 ("100") gives false.
 */
fun masterIsOn(mode: Int) = mode.toString(2).endsWith("1", true)

/**
 * Device 1 counts as enabled unless its name contains "000000"; every other index uses the cell's
 * enabled flag.
 */
fun virtualDeviceIsEnabled(virtualDevice: BsUsbCell) =
    when (virtualDevice.deviceIndex) {
        1 -> {
            !virtualDevice.deviceName.contains("000000", true)
        }
        else -> virtualDevice.enabled
    }

/**
 * Uses the same model-to-firmware mapping as usbGetSupportedFiltrationType and calls exactly one
 * callback. TD_500 with firmware 193 calls smart(TYPE_FILTRATION_SMART), and unknown models call
 * median.
 */
fun doWorkWithFiltrationType(
    deviceType: Int,
    fwVersion: Int,
    median: (type: Int) -> Unit,
    smart: (type: Int) -> Unit,
    smartAndMedian: () -> Unit
) {
    when (when (deviceType) {
        TD_500 -> td500GetTypeFiltration(fwVersion)
        TD_100 -> td100GetTypeFiltration(fwVersion)
        TD_150 -> td150GetTypeFiltration(fwVersion)
        TD_600_V1, TD_600_V2, TD_600_V3 -> td600GetTypeFiltration(fwVersion)
        else -> TYPE_FILTRATION_MEDIAN
    }) {
        TYPE_FILTRATION_SMART -> {
            smart.invoke(TYPE_FILTRATION_SMART)
        }
        TYPE_FILTRATION_MEDIAN -> {
            median.invoke(TYPE_FILTRATION_MEDIAN)
        }
        TYPE_FILTRATION_SMART_AND_MEDIAN -> {
            smartAndMedian.invoke()
        }
        else -> {}
    }
}

/**
 * Null, TD_OLD_DEVICE, TD_SCAN and any other unlisted code get the loading text.
 */
fun usbGetDeviceName(deviceType: Int?) =
    when (deviceType) {
        TD_100 -> R.string.td_100
        TD_150 -> R.string.td_150
        TD_500 -> R.string.td_500
        TD_600_V1, TD_600_V2, TD_600_V3 -> R.string.td_600
        else -> R.string.param_loading
    }

/**
 * Only the two single filter types have labels; SMART_AND_MEDIAN falls to the loading text.
 */
fun usbGetFiltrationTypeStringResource(filtrationType: Int) =
    when (filtrationType) {
        TYPE_FILTRATION_SMART -> {
            R.string.type_of_smoothing_intellectual
        }
        TYPE_FILTRATION_MEDIAN -> {
            R.string.type_of_smoothing_median
        }
        else -> R.string.param_loading
    }

/**
 * Smart values show a range label, median values show the raw number, and any other type returns
 * null, so callers must accept a nullable String.
 */
fun usbGetTypeSmoothingRatioString(context: Context, filtrationType: Int, filtrationValue: Int) =
    when (filtrationType) {
        TYPE_FILTRATION_SMART -> {
            context.getString(usbGetTypeSmoothingIntellectualStringResource(filtrationValue))
        }
        TYPE_FILTRATION_MEDIAN -> {
            filtrationValue.toString()
        }
        else -> null
    }

/**
 * The buckets are 0, 1..4, 5..8 and 9..10, with everything else, including negatives, labelled
 * hard conditions. The representative values 0, 3, 6, 9 and 13 in
 * usbGetSpinnerItemsForFiltrationValue each land in their own bucket.
 */
fun usbGetTypeSmoothingIntellectualStringResource(filtrationValue: Int) =
    when (filtrationValue) {
        0 -> {
            R.string.filtration_no_filtration
        }
        in 1..4 -> {
            R.string.filtration_0_200
        }
        in 5..8 -> {
            R.string.filtration_200_1000
        }
        in 9..10 -> {
            R.string.filtration_more_than_1000
        }
        else -> R.string.filtration_hard_conditions
    }

/**
 * An unknown non-null mode falls back to the RS485 passive label, and only null shows loading.
 */
fun usbGetModeStringResource(sensorMode: Int?) =
    when (sensorMode) {
        12 -> R.string.mode_rs232
        2 -> R.string.mode_analog
        4 -> R.string.mode_frequency
        8 -> R.string.mode_periodic
        0 -> R.string.mode_rs485_passive
        10 -> R.string.mode_rs485_active
        null -> R.string.param_loading
        else -> R.string.mode_rs485_passive
    }

/**
 * The first element of the pair shows voltage and the second shows frequency. TD_150 always shows
 * voltage whatever the mode; other models show voltage for mode 2 and frequency for mode 4.
 */
fun tdUsbGetVoltageAndFrequencyVisibilityState(sensorModel: Int?, sensorMode: Int?) = when (sensorModel) {
    TD_150 -> true to false
    else -> when (sensorMode) {
        2 -> true to false
        4 -> false to true
        else -> false to false
    }
}

/**
 * The same rules as the Int overload, keyed on the enum instead of the raw mode code.
 */
fun tdUsbGetVoltageAndFrequencyVisibilityState(sensorModel: Int?, sensorMode: SensorTdUsbMode?) = when (sensorModel) {
    TD_150 -> true to false
    else -> when (sensorMode) {
        SensorTdUsbMode.ANALOG -> true to false
        SensorTdUsbMode.FREQUENCY -> false to true
        else -> false to false
    }
}

/**
 * Mirrors the inner mapping of doWorkWithFiltrationType, so a new model must be added to both.
 */
fun usbGetSupportedFiltrationType(deviceType: Int, firmwareVersion: Int) = when (deviceType) {
    TD_500 -> td500GetTypeFiltration(firmwareVersion)
    TD_100 -> td100GetTypeFiltration(firmwareVersion)
    TD_150 -> td150GetTypeFiltration(firmwareVersion)
    TD_600_V1, TD_600_V2, TD_600_V3 -> td600GetTypeFiltration(firmwareVersion)
    else -> TYPE_FILTRATION_MEDIAN
}

/**
 * For SMART_AND_MEDIAN, smart is at index 0 and median at index 1, which
 * usbGetSpinnerSelectedPositionForFiltrationType relies on.
 */
fun usbGetSpinnerItemsForFiltrationType(context: Context, supportedFiltrationType: Int) = when (supportedFiltrationType) {
    TYPE_FILTRATION_SMART -> arrayOf(SpinnerTdUsbItem(supportedFiltrationType, context.getString(R.string.type_of_smoothing_intellectual)))
    TYPE_FILTRATION_MEDIAN -> arrayOf(SpinnerTdUsbItem(supportedFiltrationType, context.getString(R.string.type_of_smoothing_median)))
    TYPE_FILTRATION_SMART_AND_MEDIAN -> arrayOf(
        SpinnerTdUsbItem(TYPE_FILTRATION_SMART, context.getString(R.string.type_of_smoothing_intellectual)),
        SpinnerTdUsbItem(TYPE_FILTRATION_MEDIAN, context.getString(R.string.type_of_smoothing_median))
    )
    else -> arrayOf(SpinnerTdUsbItem(TYPE_FILTRATION_MEDIAN, context.getString(R.string.type_of_smoothing_median)))
}

/**
 * Only the two-item case can return 1, and only when the current type is median; single-item lists
 * always select 0.
 */
fun usbGetSpinnerSelectedPositionForFiltrationType(supportedFiltrationType: Int, currentFiltrationType: Int?) = when (supportedFiltrationType) {
    TYPE_FILTRATION_SMART_AND_MEDIAN -> when (currentFiltrationType) {
        TYPE_FILTRATION_SMART -> 0
        TYPE_FILTRATION_MEDIAN -> 1
        else -> 0
    }
    TYPE_FILTRATION_SMART -> 0
    TYPE_FILTRATION_MEDIAN -> 0
    else -> 0
}

/**
 * Smart offers one representative value per bucket of
 * usbGetSpinnerSelectedPositionForFiltrationValue, while median and other types offer 0..15, where
 * each position equals its value.
 */
fun usbGetSpinnerItemsForFiltrationValue(context: Context, filtrationType: Int?) = when (filtrationType) {
    TYPE_FILTRATION_SMART -> {
        arrayOf(
            SpinnerTdUsbItem(0, context.getString(R.string.filtration_no_filtration)),
            SpinnerTdUsbItem(3, context.getString(R.string.filtration_0_200)),
            SpinnerTdUsbItem(6, context.getString(R.string.filtration_200_1000)),
            SpinnerTdUsbItem(9, context.getString(R.string.filtration_more_than_1000)),
            SpinnerTdUsbItem(13, context.getString(R.string.filtration_hard_conditions))
        )
    }
    TYPE_FILTRATION_MEDIAN -> {
        Array(16) { SpinnerTdUsbItem(it, it.toString()) }
    }
    else -> {
        Array(16) { SpinnerTdUsbItem(it, it.toString()) }
    }
}

/**
 * Smart maps the value to its bucket index, with anything outside 0..10 giving 4. Median clamps to
 * 0..15: null gives 0, -2 gives 0, 20 gives 15 and 7 gives 7.
 */
fun usbGetSpinnerSelectedPositionForFiltrationValue(filtrationType: Int?, currentFiltrationValue: Int?) = when (filtrationType) {
    TYPE_FILTRATION_SMART -> when (currentFiltrationValue) {
        in 1..4 -> 1
        in 5..8 -> 2
        in 9..10 -> 3
        0 -> 0
        else -> 4
    }
    TYPE_FILTRATION_MEDIAN -> if ((currentFiltrationValue ?: 0) >= 0) (currentFiltrationValue?.let { if (it <= 15) it else 15 } ?: 0) else 0
    else -> if ((currentFiltrationValue ?: 0) >= 0) (currentFiltrationValue?.let { if (it <= 15) it else 15 } ?: 0) else 0
}

/**
 * TD_600 adds RS232 (12) to the TD_500 list, TD_100 and TD_150 omit analog and periodic, and
 * TD_SCAN or unknown models get an empty array.
 */
fun usbGetSpinnerItemsForMode(context: Context, deviceType: Int) = when (deviceType) {
    TD_600_V1, TD_600_V2, TD_600_V3 -> {
        arrayOf(
            SpinnerTdUsbItem(0, context.getString(R.string.mode_rs485_passive)),
            SpinnerTdUsbItem(2, context.getString(R.string.mode_analog)),
            SpinnerTdUsbItem(4, context.getString(R.string.mode_frequency)),
            SpinnerTdUsbItem(8, context.getString(R.string.mode_periodic)),
            SpinnerTdUsbItem(10, context.getString(R.string.mode_rs485_active)),
            SpinnerTdUsbItem(12, context.getString(R.string.mode_rs232))
        )
    }
    TD_500, TD_OLD_DEVICE -> {
        arrayOf(
            SpinnerTdUsbItem(0, context.getString(R.string.mode_rs485_passive)),
            SpinnerTdUsbItem(2, context.getString(R.string.mode_analog)),
            SpinnerTdUsbItem(4, context.getString(R.string.mode_frequency)),
            SpinnerTdUsbItem(8, context.getString(R.string.mode_periodic)),
            SpinnerTdUsbItem(10, context.getString(R.string.mode_rs485_active))
        )
    }
    TD_100, TD_150 -> {
        arrayOf(
            SpinnerTdUsbItem(0, context.getString(R.string.mode_rs485_passive)),
            SpinnerTdUsbItem(4, context.getString(R.string.mode_frequency)),
            SpinnerTdUsbItem(10, context.getString(R.string.mode_rs485_active))
        )
    }
    else -> arrayOf()
}

/**
 * Positions mirror the item order in usbGetSpinnerItemsForMode. A mode not offered for the model,
 * or null, selects 0; TD_100 with mode 2 therefore shows RS485 passive.
 */
fun usbGetSpinnerSelectedPositionForMode(deviceType: Int, currentModeValue: Int?) = when (deviceType) {
    TD_600_V1, TD_600_V2, TD_600_V3 -> when (currentModeValue) {
        2 -> 1
        4 -> 2
        8 -> 3
        10 -> 4
        12 -> 5
        else -> 0
    }
    TD_500, TD_OLD_DEVICE -> when (currentModeValue) {
        2 -> 1
        4 -> 2
        8 -> 3
        10 -> 4
        else -> 0
    }
    TD_100, TD_150 -> when (currentModeValue) {
        4 -> 1
        10 -> 2
        else -> 0
    }
    else -> 0
}

/**
 * Only 4095 selects position 1, and any other level, including null, selects 0.
 */
fun usbGetSpinnerSelectedPositionForMaxLevel(firmwareVersion: Int, currentMaxLevel: Int?) =
        when (currentMaxLevel) {
            1023 -> 0
            4095 -> 1
            else -> 0
        }

/**
 * Null shows loading, and any code not listed, including odd values, shows the master label.
 */
fun duUsbGetModeValueString(context: Context, duMode: Int?) = context.getString(
    when (duMode) {
        0 -> R.string.mode_musorovoz
        16 -> R.string.mode_ladle
        2 -> R.string.mode_samosval
        4 -> R.string.mode_frequency
        8 -> R.string.du_mode_otval
        null -> R.string.param_loading
        else -> R.string.master
    }
)

/**
 * Angle null is checked first so that later branches can use duAngle as non-null. For mode 4 the
 * shown hertz value is angle plus 300, so 50 gives "350".
 */
fun duUsbGetAngleValueString(context: Context, duMode: Int?, duAngle: Int?) = when {
    duAngle == null -> context.getString(R.string.angle_with_value, context.getString(R.string.param_loading))
    duMode == null -> context.getString(R.string.angle_with_value, duAngle.toString())
    duMode == 4 -> context.getString(R.string.angle_with_value_in_hertz, "${duAngle + 300}")
    else -> context.getString(R.string.angle_with_value, duAngle.toString())
}

// Sets the lowest bit of the mode (master flag)
fun duUsbAddMasterToMode(mode: Int) =
    mode.toString(2).let { it.replaceRange(IntRange(it.lastIndex, it.lastIndex), "1") }.toInt(2)

/**
 * Firmware 195 to 197 gives smart and all else gives median, so TD_100 never offers both.
 */
fun td100GetTypeFiltration(fwVersion: Int) =
    when (fwVersion) {
        in 195..197 -> TYPE_FILTRATION_SMART
        else -> TYPE_FILTRATION_MEDIAN
    }

/**
 * Firmware 203 gives smart, 204 and above gives both, and 202 or below gives median.
 */
fun td150GetTypeFiltration(fwVersion: Int) =
    when (fwVersion) {
        203 -> TYPE_FILTRATION_SMART
        in 200..202 -> TYPE_FILTRATION_MEDIAN
        in 204..Int.MAX_VALUE -> TYPE_FILTRATION_SMART_AND_MEDIAN
        else -> TYPE_FILTRATION_MEDIAN
    }

/**
 * Firmware 193 gives smart, 194 and above gives both, and anything below 193 gives median.
 */
fun td500GetTypeFiltration(fwVersion: Int) =
    when (fwVersion) {
        193 -> TYPE_FILTRATION_SMART
        in 194..Int.MAX_VALUE -> TYPE_FILTRATION_SMART_AND_MEDIAN
        else -> TYPE_FILTRATION_MEDIAN
    }

/**
 * The same firmware table as TD_150.
 */
fun td600GetTypeFiltration(fwVersion: Int) =
    when (fwVersion) {
        203 -> TYPE_FILTRATION_SMART
        in 200..202 -> TYPE_FILTRATION_MEDIAN
        in 204..Int.MAX_VALUE -> TYPE_FILTRATION_SMART_AND_MEDIAN
        else -> TYPE_FILTRATION_MEDIAN
    }

/**
 * Scales level against maxLevel with a full-scale value of 5 for TD_500 and 9 otherwise: level 512
 * of 1023 on TD_500 gives about 2.50. Because this is Double division, maxLevel 0 yields Infinity
 * or NaN instead of throwing.
 */
fun tdUsbMathVoltage(sensorModel: Int, level: Int, maxLevel: Int) = when (sensorModel) {
    TD_500 -> (level * 5.toDouble()) / maxLevel
    else -> (level * 9.toDouble()) / maxLevel
}
