/*
 * Builds an SW request that sets a mode and a sensor for one window, with an optional password,
 * and gathers the reply until it ends with commandSuffix. Success is judged by a case-insensitive
 * AWO match anywhere in the buffer.
 */
package ru.peltera.config.model.command_ble.i5

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

class BleCmdI5SetWindowMode(
        val windowId: Int,
        val cellId: Int,
        val windowMode: Int,
        val password: String? = null,
        val screenTag: String? = null
) : BaseBleCommand() {

    // SW,PW:1:xxx,WF<№ окна>:1:<режим>,WA<№ окна>:1:<№ датчика>
    override fun formCommandToSend(): String {
        val stringBuilder = StringBuilder("SW")
        password?.let { stringBuilder.append(",PW:1:${it}") }

        // Both fields are keyed by windowId, and cellId only fills the WA value. For example,
        // windowId 2, windowMode 1 and cellId 4 give SW,WF2:1:1,WA2:1:4 before commandSuffix.
        return stringBuilder.append(",WF${windowId}:1:${windowMode}")
                .append(",WA${windowId}:1:${cellId}")
                .append(commandSuffix)
                .toString()
    }

    /**
     * Matches another window-mode command with an equal screenTag for the same windowId. Mode and
     * cellId are ignored, so a different mode for the same window still matches.
     */
    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        if (otherCommand is BleCmdI5SetWindowMode && screenTag == otherCommand.screenTag
                && windowId == otherCommand.windowId) return true

        return false
    }

    override fun getResponseString(): String {
        return sensorResponse.toString()
    }

    override fun canInterrupt(otherCommand: IBleCommand) = false

    override fun sendToUIEveryResponse() = false

    override fun updateSensorResponse(partOfResponse: String) { sensorResponse.append(partOfResponse) }

    override fun isThisACompleteResponse() = sensorResponse.endsWith(commandSuffix)

    // если находит AWO,  это не значит что ошибки нет
    override fun isSuccessResponse() = getResponseString().contains("AWO", true)
}
