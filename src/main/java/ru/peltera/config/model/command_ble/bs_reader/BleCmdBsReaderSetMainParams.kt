/*
 * Builds the "SV" request from the password followed by the FS, TH, TW, RN, LC and MC fields, each
 * written as ",XX:1:value" in that fixed order before the command suffix. The reply is appended
 * chunk by chunk to the BaseBleCommand buffer until it ends with the suffix, and it succeeds when
 * it contains "AVO".
 */
package ru.peltera.config.model.command_ble.bs_reader

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdBsReaderSetMainParams(
    val password: String,
    val textInputSetRssi: String,
    val stateFilterRssi: Int,
    val textInputSetTimerCount: String,
    val setTimerWindow: String,
    val setRssiMax: String,
    val setSetActiveTags: String
) : BaseBleCommand(){

    /**
     * Values are inserted exactly as given, with no checks: for example, stateFilterRssi 1 and
     * textInputSetRssi "-70" produce ",FS:1:1,TH:1:-70".
     */
    override fun formCommandToSend(): String {
        val passwordPart = ",PW:1:$password"
        val filterStatePart = ",FS:1:$stateFilterRssi"
        val signalLevelPart = ",TH:1:$textInputSetRssi"
        val activeWindowPart = ",TW:1:$setTimerWindow"
        val timeStepPart = ",RN:1:$textInputSetTimerCount"
        val setActiveTags = ",LC:1:$setSetActiveTags"
        val rssiMax = ",MC:1:$setRssiMax"
        return ("SV" + passwordPart +
                filterStatePart +
                signalLevelPart +
                activeWindowPart +
                timeStepPart +
                setActiveTags +
                rssiMax + getCommandSuffix())
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        // Any pending SV request is replaceable by type alone, whatever its field values.
        return otherCommand is BleCmdBsReaderSetMainParams
    }

    override fun getResponseString(): String {
        return getSensorResponse().toString()
    }

    override fun updateSensorResponse(partOfResponse: String) {
        getSensorResponse().append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean {
        return getSensorResponse().endsWith(getCommandSuffix())
    }

    override fun isSuccessResponse(): Boolean{
        return getSensorResponse().toString().contains("AVO", ignoreCase = true)    // чисто change
    }
    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse(): Boolean {
        return false
    }
}
