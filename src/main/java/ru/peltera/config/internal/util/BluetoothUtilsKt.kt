/*
 * Top-level helpers for a BLE sensor configuration app. They gate features on firmware version
 * numbers, read and flip one bit of a 16-position mode value, and parse a comma- and
 * colon-separated text reply into a SensorResponse. They also check and request Android
 * permissions, Bluetooth and location state, pull manufacturer bytes out of scan data, and turn
 * nullable readings into localized strings or drawables. The functions keep no shared state and
 * need no call order. The display helpers share one convention: a null reading shows the
 * R.string.param_loading placeholder, and DU mode codes 0, 4, 5, 6, 9 and 10 pick the branches
 * throughout.
 */
package ru.peltera.config.internal.util

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanResult
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.fragment.app.Fragment
import java.util.Calendar
import java.util.TimeZone
import java.util.UUID
import kotlin.math.abs
import ru.peltera.config.R
import ru.peltera.config.data.ble.SensorResponse

/**
 * These three prefixes stop after the fourth UUID group, so a full UUID needs a last group
 * appended, of the kind getBluetoothServiceId extracts.
 */
const val SERVICE_UUID_START = "6E400001-B5A3-F393-E0A9-"
const val SERVICE_CHARACTERISTIC_TX_ = "6E400002-B5A3-F393-E0A9-"
const val SERVICE_CHARACTERISTIC_RX_ = "6E400003-B5A3-F393-E0A9-"

/**
 * Request code for the Bluetooth-enable result; 132 below gives the QR-scan flow its own code so
 * the two results can be told apart.
 */
const val REQUEST_CODE_ENABLE_BT = 131

const val REQUEST_CODE_ENABLE_BT_QR_SCAN = 132


/**
 * Проверка поддержки логгиравания показаний устройств, подключенных
 * к датчику по BLE.
 */
fun tdBleSupportLogger(firmwareVersion: Int?): Boolean {
    // Inclusive lower bound with 255 excluded: 0x81 (129) and 254 give true, 128 and 255 give
    // false, and null gives false.
    return firmwareVersion != null && firmwareVersion >= 0x81 && firmwareVersion != 255
}

/**
 * Проверка поддержки шифрования показаний устройств, подключенных
 * к датчику по BLE.
 */
fun tdBleSupportEncryption(firmwareVersion: Int?): Boolean {
    return firmwareVersion != null && firmwareVersion >= 0x81 && firmwareVersion != 255
}

fun tdBleSupportConversionToLitres(firmwareVersion: Int?): Boolean {
    // Same pattern with a higher bound: 0x85 (133) passes, 0x84 and 255 do not.
    return firmwareVersion != null && firmwareVersion != 255 && firmwareVersion >= 0x85
}

fun tdBleIsConversionLitresEnabled(currentMode: Int?): Boolean {
    // Zero and null return false at once without building any string.
    return if (currentMode != null && currentMode != 0) {
        // utilToString is called with arguments 2 and "0", the result is padded by addZeroToStart
        // to 16, and splitStringBySymbolsCount cuts it into pieces of half the padded length. The
        // flag is the last character of the first piece.
        currentMode
            .utilToString(2, "0")
            .addZeroToStart(16)
            .splitStringBySymbolsCount((currentMode.utilToString(2, "0").addZeroToStart(16).length / 2))
            .let {
                // An empty split gives false instead of throwing on first(). For example, if the
                // 16-character text were "0000000100000000", the first piece "00000001" ends in
                // '1', so the result is true.
                !it.isEmpty() && it.first().last() == '1'
            }
    } else {
        false
    }
}

fun tdBleSetConversionLitersEnabled(currentMode: Int, enable: Boolean) : Int {
    // This is the inverse of tdBleIsConversionLitresEnabled: it rebuilds the same split and
    // overwrites the same character.
    return currentMode
        .utilToString(2, "0")
        .addZeroToStart(16)
        .splitStringBySymbolsCount((currentMode.utilToString(2, "0").addZeroToStart(16).length / 2))
        .let {
            // Fewer than two pieces, or a blank first piece, leaves the mode unchanged, so an
            // unparsable layout never produces a new value.
            if (!it.isEmpty() && it.size >= 2) {
                if (!it.first().isBlank()) {
                    val sb = StringBuilder(it.first()).apply {
                        // The last character of the first piece is set to '1' or '0', and the last
                        // piece is appended back to the edited first piece.
                        setCharAt(it.first().lastIndex, if (enable) '1' else '0')
                    }.append(it.last())
                    // The rebuilt text goes through toIntSecure with currentMode and 2, so
                    // currentMode is also what callers get if that parse falls back.
                    sb.toString().toIntSecure(currentMode, 2)
                } else {
                    currentMode
                }
            } else {
                currentMode
            }
        }
}

fun tdBleGetFuelMaxLevel(firmwareVersion: Int?, mode: Int?): Int? {
    // A null firmware or a null mode yields null; otherwise the result comes from getFuelMaxLevel
    // on the mode.
    if (firmwareVersion == null) return null
    return mode?.getFuelMaxLevel(firmwareVersion)
}

/**
 * Узнаем, зашифровано ли устройство у данного устройства
 * по другому типу сообщения.
 */
fun tdBleEnableEncryption(manufacturerData: ByteArray): Boolean {
    // Only the payload length decides: 13 bytes means encrypted, while 12 bytes and every other
    // length mean not encrypted.
    return when (manufacturerData.size) {
        12 -> false
        13 -> true
        else -> false
    }
}

fun bluetoothEnabled() : Boolean {
    // A device without a Bluetooth adapter reports false rather than throwing.
    return BluetoothAdapter.getDefaultAdapter()?.isEnabled ?: false
}

fun Context.showAlertEnableBluetooth(
    defferedFunction: () -> Unit,
    cancelListener: () -> Unit
): AlertDialog {
    // OK runs the deferred action before dismissing the dialog. Cancel calls cancel() rather than
    // dismiss(), which on Android fires a dialog's cancel listener; the caller's cancelListener is
    // passed for that listener role.
    return showAlertDialog(
        getString(R.string.attention),
        getString(R.string.needed_turn_on_bluetooth),
        getString(R.string.Ok),
        { dialog, _ ->
            defferedFunction()
            dialog.dismiss()
        },
        getString(R.string.cancel),
        { dialog, _ ->
            dialog.cancel()
        },
        cancelListener = { dialog ->
            cancelListener.invoke()
        }
    )
}

/**
 * Both fine and coarse location must be granted; one missing permission gives false.
 */
fun Context.hasLocationPermissions(): Boolean =
    hasPermissions(
        this@hasLocationPermissions, arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
    )

/**
 * Uses the deprecated Fragment API, so the result arrives in the Fragment's
 * onRequestPermissionsResult under requestCode.
 */
@Suppress("DEPRECATION")
fun Fragment.requestLocationPermission(requestCode: Int) {
    this.requestPermissions(
        arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ), requestCode
    )
}

fun Fragment.shouldShowRequestLocationPermissionRationale(): Boolean {
    // True only when the system would show a rationale for both location permissions.
    return this.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) &&
            this.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
}

fun Context.hasCameraPermissions(): Boolean =
    hasPermissions(
        this@hasCameraPermissions, arrayOf(
            Manifest.permission.CAMERA
        )
    )

fun Context.hasNotifyPermissions(): Boolean =
    hasPermissions(
        this@hasNotifyPermissions, arrayOf(
            Manifest.permission.POST_NOTIFICATIONS
        )
    )

fun Activity.requestCameraPermission(requestCode: Int) {
    // Activity.requestPermissions is the platform call, so the result comes back to the Activity's
    // onRequestPermissionsResult with requestCode.
    this.requestPermissions(
        arrayOf(
            Manifest.permission.CAMERA
        ), requestCode
    )
}

fun Activity.shouldShowRequestLocationPermissionRationale(): Boolean {
    return this.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) &&
            this.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
}

fun Activity.shouldShowRequestCameraPermissionRationale(): Boolean {
    return this.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
}

/**
 * Stops at the first permission that is not granted; an empty array returns true.
 */
fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
    permissions.forEach {
        if (ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }
    return true
}

fun Activity.openApplicationSettings(requestCode: Int) {
    // Opens this app's system details page through a package: URI, and the result returns through
    // onActivityResult with requestCode.
    val appSettingsIntent = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.parse("package:$packageName")
    )
    startActivityForResult(appSettingsIntent, requestCode)
}

fun Fragment.openApplicationSettings(requestCode: Int) {
    // Same as the Activity version, with the package name taken from the Fragment's context;
    // requireContext throws if the Fragment is detached.
    val appSettingsIntent = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.parse("package:${requireContext().packageName}")
    )
    startActivityForResult(appSettingsIntent, requestCode)
}

/**
 * Returns the text after the last dash of the UUID string, which is the fifth group: for
 * …-0123456789ab the result is "0123456789ab".
 */
fun getBluetoothServiceId(uuid: UUID): String = uuid.toString().split("-").let {
    it[it.size - 1]
}

fun convertStringToSensorResponse(response: String): SensorResponse {
    // CR and LF are removed before splitting, so a trailing line ending does not stick to the last
    // field.
    return response
        .replace("\r", "")
        .replace("\n", "")
        .split(",")
        .let { sensorResponseList ->
            val sensorRespone = SensorResponse()

            // Item 0 is skipped. Each later item is split on ':', with part 0 as the command name
            // and part 2 as its value; part 1 is ignored. For "x,TF:a:5,VV:a:1.2" this sets tf
            // from "5" and vv to "1.2".
            sensorResponseList.forEachIndexed { index, s ->
                if (index == 0) {
                    // разделитель
                } else {
                    s.split(":").let {
                        setSensorResponseFromCommadName(
                            commandName = it.getItemSecure(0),
                            commandData = it.getItemSecure(2),
                            sensorRespone = sensorRespone
                        )
                    }
                }
            }

            return@let sensorRespone
        }
}

/**
 * Any index outside the list, negative ones included, gives an empty string, so short items parse
 * as empty values instead of throwing.
 */
private fun List<String>.getItemSecure(index: Int): String =
    try {
        this[index]
    } catch (e: IndexOutOfBoundsException) {
        ""
    }

private fun setSensorResponseFromCommadName(
    commandName: String,
    commandData: String,
    sensorRespone: SensorResponse
) {
    // Unknown names are ignored, and a repeated name is overwritten by its last occurrence. EM
    // becomes true only when toIntSecure(0) yields 1. TS and VB go through castSecure with toLong
    // and toFloat, while VV and UD keep the raw text.
    when (commandName) {
        "EM" -> sensorRespone.em = commandData.toIntSecure(0) == 1
        "UL" -> sensorRespone.ul = commandData.toIntSecureNullable()
        "SE" -> sensorRespone.se = commandData.toIntSecureNullable()
        "TF" -> sensorRespone.tf = commandData.toIntSecure(1)
        "TO" -> sensorRespone.to = commandData.toIntSecure(1)
        "TS" -> sensorRespone.ts = commandData.castSecure { it.toLong() }
        "UN" -> sensorRespone.un = commandData.toIntSecureNullable()
        "HK" -> sensorRespone.hk = commandData.toIntSecureNullable()
        "LK" -> sensorRespone.lk = commandData.toIntSecureNullable()
        "VV" -> sensorRespone.vv = commandData
        "WM" -> sensorRespone.wm = commandData.toIntSecureNullable()
        "VD" -> sensorRespone.vd = commandData.toIntSecureNullable()
        "UD" -> sensorRespone.ud = commandData
        "US" -> sensorRespone.us = commandData.toIntSecureNullable()
        "VB" -> sensorRespone.vb = commandData.castSecure { it.toFloat() }
        "UT" -> sensorRespone.ut = commandData.toIntSecureNullable()
    }
}

/**
 * The last chunk holds the remainder: 45 characters give chunks of 20, 20 and 5, and an empty
 * string gives an empty list.
 */
fun String.splitStringBy20Symbols(): List<String> = chunked(20)

fun copyToClipboard(context: Context, text: CharSequence) {
    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // The clip label is fixed and plays no part in the copied text.
    val clipData = ClipData.newPlainText("label", text)
    clipboardManager.setPrimaryClip(clipData)
}

fun View.copyToClipboard(text: CharSequence) {
    copyToClipboard(context, text)
}

fun bleSensorGetBatteryVoltageImageRes(batteryVoltage: Float?): Int {
    // Ranges are inclusive and checked top to bottom, so boundary values take the higher icon: 3.5
    // gives max, 3.2 gives three and 2.9 gives two. Anything below 2.9, NaN, or null gives level
    // one.
    return when(batteryVoltage) {
        null -> {
            R.drawable.ic_vbat_level_one
        }
        in 3.5f..Float.MAX_VALUE -> {
            R.drawable.ic_vbat_level_max
        }
        in 3.2f..3.5f -> {
            R.drawable.ic_vbat_level_three
        }
        in 2.9f..3.2f -> {
            R.drawable.ic_vbat_level_two
        }
        else -> {
            R.drawable.ic_vbat_level_one
        }
    }
}

/**
 * The Int overload formats the number with toString; the String overload below passes the text
 * through as it is.
 */
fun bleSensorGetSerialNumberString(context: Context, serialNumber: Int?) =
    context.getString(
        R.string.serial_number_with_value,
        serialNumber?.toString() ?: context.getString(R.string.param_loading)
    )

fun bleSensorGetSerialNumberString(context: Context, serialNumber: String?) =
    context.getString(
        R.string.serial_number_with_value,
        serialNumber ?: context.getString(R.string.param_loading)
    )

fun bleSensorGetFirmwareVersionString(
    context: Context,
    firmwareVersion: Int?
) = context.getString(
    R.string.firmware_with_value,
    firmwareVersion?.formatFirmwareVersion() ?: context.getString(R.string.param_loading)
)

fun bleSensorGetBatteryVoltageString(
    context: Context,
    batteryVoltage: Float?
) = context.getString(
    R.string.vbat_with_value,
    batteryVoltage?.toString() ?: context.getString(R.string.param_loading)
)

fun bleSensorGetTemperatureString(
    context: Context,
    temperature: Number?
) = context.getString(
    R.string.temperature_with_value,
    temperature?.toString() ?: context.getString(R.string.param_loading)
)

/**
 * Null or blank shows the bare placeholder without the serial-style wrapper string. The
 * isNullOrBlank contract lets macAddress be used as non-null in the else branch.
 */
fun bleSensorGetMacAddressString(
    context: Context,
    macAddress: String?,
    isNeededFormat: Boolean
) = if (macAddress.isNullOrBlank()) {
    context.getString(R.string.param_loading)
} else {
    if (isNeededFormat) {
        // toMacAddressFormat is applied only when the caller asks for it.
        macAddress.toMacAddressFormat()
    } else {
        macAddress
    }
}

fun bleSensorGetHumidityString(
    context: Context,
    humidity: Number?
) = context.getString(
    R.string.humidity_with_value,
    humidity?.toString() ?: context.getString(R.string.param_loading)
)

fun bleSensorGetLightString(
    context: Context,
    light: Int?
) = context.getString(
    R.string.light_with_value,
    light?.toString() ?: context.getString(R.string.param_loading)
)

/**
 * A tri-state Boolean: null means no reading yet and shows the placeholder.
 */
fun thBleGetMagneticFieldString(
    context: Context,
    hallSensorTrigger: Boolean?
) = context.getString(
    when (hallSensorTrigger) {
        true -> {
            R.string.magnetic_field_active
        }
        false -> {
            R.string.magnetic_field_not_active
        }
        null -> {
            R.string.param_loading
        }
    }
)

fun thBleGetInfoAboutDoorString(
    context: Context,
    door: Boolean?
) = context.getString(
    when (door) {
        true -> {
            R.string.info_door_open
        }
        false -> {
            R.string.info_door_close
        }
        null -> {
            R.string.param_loading
        }
    }
)

fun tdBleCheckTimeOnSensorForSynchronize(unixTimeOnSensor: Long?): Long? {
    return unixTimeOnSensor?.let {
        // timeInMillis is epoch-based whatever the zone, so dividing by 1000 gives Unix seconds
        // for comparison with the sensor value.
        val currentUnixTime = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis.div(1000)

        // The threshold is 2.hour() divided by 1000. If 2.hour() is 7,200,000, a sensor 10,000 s
        // off gets the current time to write, while one 100 s off gets null, meaning no sync.
        return@let if (abs(it - currentUnixTime) > 2.hour() / 1000) {
            currentUnixTime
        } else {
            null
        }
    }
}

/**
 * All whitespace is removed first, so " 1 2 " becomes 12. Null gives -1, and non-numeric text
 * makes toInt throw NumberFormatException.
 */
fun String?.toIntSecure(): Int =
    if (this != null) {
        this
            .replace("\\s".toRegex(), "")
            .toInt()
    } else {
        -1
    }

fun duBleGetModeTitleStringRes() = R.string.mode

fun duBLeGetModeStringRes(
    mode: Int?
) = when (mode) {
    0 -> {
        R.string.du_mode_inaction
    }
    4 -> {
        R.string.du_mode_axis_rotation_of_the_body
    }
    5 -> {
        R.string.du_mode_axis_rotation_perpendecular
    }
    6 -> {
        R.string.du_mode_du
    }
    7 -> {
        R.string.du_mode_container
    }
    9 -> {
        R.string.du_mode_ladle
    }
    10 -> {
        R.string.du_mode_otval
    }
    11 -> {
        R.string.du_mode_horizontal_inclinometer
    }
    12 -> {
        R.string.du_mode_vertical_inclinometer
    }
    else -> {
        R.string.mode_unknown
    }
}

fun duBleGetAngleTitleStringRes(
    firmwareVersion: Int?,
    mode: Int?
) = if (firmwareVersion != null && firmwareVersion >= 105) {
    when (mode) {
        4,5 -> {
            R.string.count_of_rotation
        }
        else -> {
            R.string.angle
        }
    }
} else {
    R.string.angle
}

fun duBleGetAngleValueString(
    context: Context,
    firmwareVersion: Int?,
    angleValue: Int?,
    mode: Int?
) = if (firmwareVersion != null && firmwareVersion >= 105) {
    // Same firmware and mode rule as the title: in rotation modes the number is shown bare,
    // without the angle format string.
    when (mode) {
        4,5 -> {
            angleValue?.toString() ?: context.getString(R.string.param_loading)
        }
        else -> {
            context.getString(
                R.string.angle_with_value,
                angleValue?.toString() ?: context.getString(R.string.param_loading)
            )
        }
    }
} else {
    context.getString(
        R.string.angle_with_value,
        angleValue?.toString() ?: context.getString(R.string.param_loading)
    )
}

fun duBleGetTriggerString(
    context: Context,
    mode: Int?,
    trigger: Int?,
    firmwareVersion: Int?
): String = when (mode) {
    0 -> {
        context.getString(R.string.accelerometer_off)
    }
    // Modes 4 and 5 read the trigger field one way or the other depending on firmware, so a null
    // firmware falls to the legacy 0/1/2 mapping.
    4,5 -> {
        if (firmwareVersion != null && firmwareVersion >= 105) {
            // version 105+ has angle on trigger field, the direction
            // of rotation is derived from its sign
            duBleGetRotationDirectionStringRes(context, mode, trigger)
        } else {
            // in old firmwares value of the fields was in range 0,1,2
            duBleGetTriggerEventString(
                context,
                trigger,
                R.string.do_nothing,
                R.string.counter_clockwise,
                R.string.clockwise
            )
        }
    }
    // In these modes a trigger of 2 shows the loading placeholder, and 3 or more shows
    // unknown_event.
    6,9,10 -> {
        duBleGetTriggerEventString(
            context,
            trigger,
            R.string.do_nothing,
            R.string.working,
            R.string.param_loading
        )
    }
    else -> context.getString(R.string.param_loading)
}

private fun duBleGetRotationDirectionStringRes(context: Context, mode: Int?, trigger: Int?): String {
    // A null trigger or mode shows the placeholder before any sign test.
    return if (trigger == null || mode == null) {
        context.getString(R.string.param_loading)
    } else {
        // Mode 5 mirrors mode 4: a positive value means right in mode 4 and left in mode 5. For
        // example, mode 5 with -30 gives the right-rotation text with "30", and 0 gives
        // do_nothing.
        when(mode) {
            4 -> {
                when {
                    trigger > 0 -> {
                        context.getString(
                            R.string.rotation_direction_to_the_right_with_value,
                            abs(trigger).toString()
                        )
                    }
                    trigger < 0 -> {
                        context.getString(
                            R.string.rotation_direction_to_the_left_with_value,
                            abs(trigger).toString()
                        )
                    }
                    else -> {
                        context.getString(R.string.do_nothing)
                    }
                }
            }
            5 -> {
                when {
                    trigger > 0 -> {
                        context.getString(
                            R.string.rotation_direction_to_the_left_with_value,
                            abs(trigger).toString()
                        )
                    }
                    trigger < 0 -> {
                        context.getString(
                            R.string.rotation_direction_to_the_right_with_value,
                            abs(trigger).toString()
                        )
                    }
                    else -> {
                        context.getString(R.string.do_nothing)
                    }
                }
            }
            else -> context.getString(R.string.param_loading)
        }
    }
}

/**
 * Unlike duBleGetTriggerString, this ignores firmware and always applies the legacy 0/1/2 mapping
 * to modes 4 and 5.
 */
fun duBleGetTriggerValueString(context: Context, mode: Int?, trigger: Int?) = when(mode) {
    0 -> {
        context.getString(R.string.accelerometer_off)
    }
    4,5 -> {
        // in old firmwares value of the fields was in range 0,1,2
        duBleGetTriggerEventString(
            context,
            trigger,
            R.string.do_nothing,
            R.string.counter_clockwise,
            R.string.clockwise
        )
    }
    6,9,10 -> {
        duBleGetTriggerEventString(
            context,
            trigger,
            R.string.do_nothing,
            R.string.working,
            R.string.param_loading
        )
    }
    else -> context.getString(R.string.param_loading)
}

private fun duBleGetTriggerEventString(
    context: Context,
    triggerEvent: Int?,
    trigger0: Int,
    trigger1: Int,
    trigger2: Int
) = when(triggerEvent) {
    0 -> {
        context.getString(trigger0)
    }
    1 -> {
        context.getString(trigger1)
    }
    2 -> {
        context.getString(trigger2)
    }
    else -> {
        context.getString(R.string.unknown_event)
    }
}

fun tlBleGetLightLevelDataString(
    context: Context,
    level: Int?
) = context.getString(
    R.string.light_with_value,
    level?.toString() ?: context.getString(R.string.param_loading)
)

fun Context.isLocationEnabled(): Boolean {
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
    // LocationManagerCompat gives one check across API levels instead of branching on the platform
    // version here.
    return LocationManagerCompat.isLocationEnabled(locationManager)
}

fun changeVirtualDeviceNetworkMask(
    masterDeviceNetworkMask: String,
    virtualDeviceIndex: Int,
    mainBit: Int,
    additionalAddress: Int
): String = when (virtualDeviceIndex) {
    1 -> {
        masterDeviceNetworkMask.replaceAt(4, mainBit.toString())
    }
    2 -> {
        masterDeviceNetworkMask
            .replaceAt(3, additionalAddress.toString())
            .replaceAt(7, mainBit.toString())
    }
    3 -> {
        masterDeviceNetworkMask
            .replaceAt(2, additionalAddress.toString())
            .replaceAt(6, mainBit.toString())
    }
    4 -> {
        masterDeviceNetworkMask
            .replaceAt(1, additionalAddress.toString())
            .replaceAt(5, mainBit.toString())
    }
    else -> ""
}

fun getAdvertisingBaseAdditionalAddressMask(
    masterDeviceNetworkMask: String,
    virtualDeviceIndex: Int,
    additionalAddress: Int
) = masterDeviceNetworkMask.replaceAt(5 - virtualDeviceIndex, additionalAddress.toString())

fun ByteArray.getManufacturerDataForKitKat(): ByteArray? {
    if (size < 19) {
        // Too short to hold the 12 manufacturer bytes starting at offset 7.
        return null
    }

    val hexStr = toHexString()
    // The marker search ignores case, and a position under 3 returns null, so there is room for
    // the two characters read just before the marker.
    val manuKeyPos = hexStr.indexOf("ff160f", 0, true)
    return if (manuKeyPos < 3) {
        null
    } else {
        val hexSeviceAdditional = hexStr.substring(manuKeyPos - 2 until manuKeyPos)
        when {
            // The two characters before the marker only decide whether to return. The slice is
            // always bytes 7 to 18, whatever position the marker was found at.
            hexSeviceAdditional.contains("0f", ignoreCase = true) -> {
                return slice(7 until 19).toByteArray()
            }
            else -> {
                null
            }
        }
    }
}

fun ScanResult.getManufacturerData(): ByteArray? {
    // A missing scan record or empty manufacturer data gives null.
    val manufacturerSpecificData = scanRecord?.manufacturerSpecificData ?: return null
    if (manufacturerSpecificData.size() == 0) {
        return null
    }
    // Takes the first entry by position, whatever its manufacturer id key; any further entries are
    // ignored.
    return manufacturerSpecificData.valueAt(0) as ByteArray
}

/**
 * Узнаем, нужно ли посылать параметр, отвечающий за уровень фильтрации
 * ультразвукового датчика
 */
fun duBleIsSupportedFiltrationLevel(fwVersion: Int): Boolean {
    // Inclusive threshold: 103 gives true, 102 gives false.
    return fwVersion >= 103
}

/**
 * Узнаем, нужно ли посылать параметр, отвечающий за включение шифровани
 * для исполнительных устройств (DU, TD, ...)
 */
fun utilBsUsbSupportEncryption(firmwareVersion: Int): Boolean {
    // Inclusive threshold: 233 passes; the Bluetooth check below needs 237 or newer.
    return firmwareVersion >= 233
}

/**
 * Узнаем, нужно ли посылать параметр, отвечающий за настройку Bluetooth
 * на датчике температуры-влажности по USB кабелю
 */
fun utilBsUsbSupportThBle(firmwareVersion: Int): Boolean {
    return firmwareVersion >= 237
}
