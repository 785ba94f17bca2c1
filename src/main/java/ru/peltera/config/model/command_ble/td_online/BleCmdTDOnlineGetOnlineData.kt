package ru.peltera.config.model.command_ble.td_online

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

/**
 *  @param isFirstRequest true если это первый запрос (в том числе при смене экрана)
 *  @param screenTag указывает на экран, с которого последовал запрос.
 *  Опциональное поле, чтобы переиспользовать класс для других экранов. null - значит общий запрос, не связанный с определенными экранами
 */
class BleCmdTDOnlineGetOnlineData(
    val isFirstRequest: Boolean,
    val screenTag: String? = null,
    val password: String
) : BaseBleCommand() {
    override fun formCommandToSend(): String {
        // screenTag and isFirstRequest are not sent; they only steer replacement below.
        return "GA,PW:1:$password$commandSuffix"
    }

    override fun canIReplace(otherCommand: IBleCommand): Boolean {
        // A first request on either side blocks replacement. Otherwise the other command must be a
        // BleCmdTDOnlineGetOnlineData from the same screen, where two null tags match.
        return otherCommand is BleCmdTDOnlineGetOnlineData && screenTag == otherCommand.screenTag && !isFirstRequest && !otherCommand.isFirstRequest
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
        // Case-insensitive search for "AGA" anywhere in the reply.
        return getResponseString().contains("AGA",true)
    }

    override fun canInterrupt(otherCommand: IBleCommand): Boolean {
        return false
    }

    override fun sendToUIEveryResponse(): Boolean = false
}
