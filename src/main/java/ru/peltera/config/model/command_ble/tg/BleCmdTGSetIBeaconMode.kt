/*
 * Builds the command that puts the device into iBeacon mode with the UID, major, minor and
 * password, and checks the reply for "AIO". Major and minor arrive as decimal strings. They are
 * turned into four-digit hex text once, at construction, and formCommandToSend uses that text.
 * Reply chunks build up through updateSensorResponse until the buffer ends with commandSuffix.
 */
package ru.peltera.config.model.command_ble.tg

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdTGSetIBeaconMode(
    val password: String,
    val setMajorIBeacon: String,
    val setMinorIBeacon: String,
    val setUidIBeacon: String
) : BaseBleCommand() {

    /**
     * toInt throws NumberFormatException here, at construction, if setMajorIBeacon is not a
     * decimal integer, and the same holds for setMinorIBeacon below.
     */
    private var intValueMajor = setMajorIBeacon.toInt()

    // Major and minor are sent as 4-digit zero-padded hex; out-of-range values become "null"
    private val majorIBeacon: String =
        when {
            (0 <= intValueMajor) and (intValueMajor < 16) -> "000" + Integer.toHexString(intValueMajor)
            (16 <= intValueMajor) and (intValueMajor < 256) -> "00" + Integer.toHexString(intValueMajor)
            (256 <= intValueMajor) and (intValueMajor < 4096) -> "0" + Integer.toHexString(intValueMajor)
            (4096 <= intValueMajor) and (intValueMajor < 65536) -> Integer.toHexString(intValueMajor)
            else -> "null"
        }

    private var intValueMinor = setMinorIBeacon.toInt()

    /**
     * Accepts 1 through 65535 and pads to four lowercase hex digits. For example, 300 gives "12c",
     * padded to "012c", and 10 gives "000a".
     */
    private val minorIBeacon =
        when {
            (1 <= intValueMinor) and (intValueMinor < 16) -> "000" + Integer.toHexString(intValueMinor)
            (16 <= intValueMinor) and (intValueMinor < 256) -> "00" + Integer.toHexString(intValueMinor)
            (256 <= intValueMinor) and (intValueMinor < 4096) -> "0" + Integer.toHexString(intValueMinor)
            (4096 <= intValueMinor) and (intValueMinor < 65536) -> Integer.toHexString(intValueMinor)
            else -> "null"
        }

    override fun formCommandToSend(): String {
        return "SI,IB:0:$setUidIBeacon" + ",MJ:0:$majorIBeacon" + ",MN:0:$minorIBeacon" + ",PW:1:$password" + commandSuffix
    }

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean =
        otherCommand is BleCmdTGSetIBeaconMode

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun getResponseString(): String = sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean =
        sensorResponse.endsWith(commandSuffix)

    override fun isSuccessResponse(): Boolean {
        return getResponseString().contains("AIO", ignoreCase = true)
    }
}
