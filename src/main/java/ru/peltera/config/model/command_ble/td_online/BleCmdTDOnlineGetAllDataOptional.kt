package ru.peltera.config.model.command_ble.td_online

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand
import ru.peltera.config.model.command_ble.td.BleCmdTDGetOnlineData

/**
 *  @param isFirstRequest true если это первый запрос (в том числе при смене экрана)
 *  @param screenTag указывает на экран, с которого последовал запрос.
 *  Опциональное поле, чтобы переиспользовать класс для других экранов. null - значит общий запрос, не связанный с определенными экранами
 */
class BleCmdTDOnlineGetAllDataOptional(
    val isFirstRequest: Boolean,
    val screenTag: String? = null,
    val password: String
) : BaseBleCommand() {
    override fun formCommandToSend(): String {
        // Sends the same "GA" request as BleCmdTDOnlineGetOnlineData; screenTag and isFirstRequest
        // never reach the wire.
        return "GA,PW:1:$password$commandSuffix"
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        // True only when the other command is a BleCmdTDOnlineGetAllDataOptional with the same screenTag
        // (null equals null) and neither side is a first request, so first requests are never
        // merged.
        return otherCommand is BleCmdTDOnlineGetAllDataOptional && screenTag == otherCommand.screenTag && !isFirstRequest && !otherCommand.isFirstRequest
    }

    override fun getResponseString(): String {
        return sensorResponse.toString()
    }

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse(): Boolean {
        return sensorResponse.endsWith(commandSuffix)
    }

    override fun isSuccessResponse(): Boolean {
        return getResponseString().contains("AGA",true)
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse(): Boolean = false
}
