package ru.peltera.config.internal.commands_manager

/**
 * The manager asks the current command: canIReplace is checked before canInterrupt, and only with
 * the incoming command.
 */
interface IBleCommand {

    /**
     * The shown manager uses this for logging.
     */
    val name: String

    // признак завершения команды и отправки данных на сенсор
    val suffix: String

    // новая команда отправляется сразу, прерывая текущую
    fun canInterrupt(otherCommand: IBleCommand): Boolean

    // откл\вкл датчик или скидываем соединение
    // т.е. оба запроса на один результат
    // если есть второй раз не добавляем его в очередь
    fun canIReplace(otherCommand: IBleCommand): Boolean

    // формируем команду для отправки
    fun formCommandToSend(): String

    // проверяем что ответ на комманду пришел полностью
    fun isThisACompleteResponse(): Boolean

    // если команда подписки, то каждый раз возвращаем результат
    fun sendToUIEveryResponse(): Boolean

    // заполняем ответ на команду
    fun updateSensorResponse(partOfResponse: String)

    /**
     * The accumulated reply, read by the UI callbacks.
     */
    fun getResponseString(): String
}
