package ru.peltera.config.internal.commands_manager

abstract class BaseBleCommand : IBleCommand {


    /**
     * Runtime class name, so each concrete subclass gets its own name in the logs.
     */
    override val name: String
        get() = javaClass.name

    // признак завершения команды и отправки данных на сенсор
    protected val commandSuffix = "\r"

    /**
     * Buffer for the sensor reply; subclasses decide when its contents count as complete.
     */
    protected val sensorResponse = StringBuilder()

    override val suffix: String
        get() = commandSuffix

    /**
     * проверяет ответ на завершения и формирует строку из sensorResponse
     * если строка все-еще не полная, возвращает false
     * **/
    abstract fun isSuccessResponse(): Boolean
}
