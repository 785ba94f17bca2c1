package ru.peltera.config.model.command_ble.i5

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdI5GetWindowMode : BaseBleCommand() {

    // GW
    override fun formCommandToSend() = "GW${commandSuffix}"

    override fun getResponseString(): String {
        return sensorResponse.toString()
    }

    override fun canInterrupt(otherCommand: IBleCommand) = false

    override fun sendToUIEveryResponse() = false

    override fun updateSensorResponse(partOfResponse: String) { sensorResponse.append(partOfResponse) }

    override fun isThisACompleteResponse() = sensorResponse.endsWith(commandSuffix)

    /**
     * Never replaces a queued command, so every mode read is sent.
     */
    override fun canIReplace(otherCommand: IBleCommand) = false

    // если находит AGW,  это уже успех для нас
    override fun isSuccessResponse() = getResponseString().contains("AGW", true)

    // значения WF и WA из ответа для окна cellNumber; null, если их нет в ответе
    fun getWindowModeForCurrentWindow(cellNumber: Int): Pair<Int?, Int?> {
        // WF and WA for this window must be adjacent, with WF first; otherwise both values are
        // null. For example, cellNumber 2 with "...,WF2:1,WA2:3,..." gives Pair(1, 3).
        val regex = Regex("WF${cellNumber}:\\d*,WA${cellNumber}:\\d*")
        val tmp = regex.find(getResponseString())?.value?.split(",")
        return Pair(tmp?.get(0)?.split(":")?.get(1)?.toInt(),
                tmp?.get(1)?.split(":")?.get(1)?.toInt())
    }
}
