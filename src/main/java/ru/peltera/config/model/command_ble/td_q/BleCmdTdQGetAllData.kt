package ru.peltera.config.model.command_ble.td_q

import ru.peltera.config.internal.commands_manager.BaseBleCommand
import ru.peltera.config.internal.commands_manager.IBleCommand

/**
 *
 * Чтение данных с датчика
GA
AGA,DEVID:1:039EA04AAF1C,DEVU:2:640:38200000:0:404:~00BED203000000000000000000000000
AGA=команда
DEVID:1...12 цифр (ASCII) серийный номер датчика
DEVU:2:int:int:int:int:char16(ascii,32ch) – параметры прибора
DEVU:2:размер защиты:мА:Батарея(мВ):ток: Версия ПО
DEVU:2:размер защиты:напряжение на аккумуляторе:напряжение на элементах питания:ток потребления:версия ПО

 */
class BleCmdTdQGetAllData(val isFirstRequest: Boolean) : BaseBleCommand() {
    /**
     * The request takes no arguments, so the same string is sent whatever isFirstRequest holds.
     */
    override fun formCommandToSend() =
        "GA${commandSuffix}"

    override fun canIReplace(otherCommand: IBleCommand) =
        otherCommand is BleCmdTdQGetAllData

    override fun getResponseString() = sensorResponse.toString()

    override fun updateSensorResponse(partOfResponse: String) {
        sensorResponse.append(partOfResponse)
    }

    override fun isThisACompleteResponse() =
        sensorResponse.endsWith(commandSuffix)

    /**
     * Any reply containing "AGA", in any case, counts as success. The DEVID and DEVU fields are
     * not checked here.
     */
    override fun isSuccessResponse() =
        getResponseString().contains("AGA", true)

    override fun canInterrupt(otherCommand: IBleCommand) = false

    override fun sendToUIEveryResponse() = false
}
