package ru.peltera.config.internal.commands_manager

abstract class BaseBleCommand : IBleCommand {


    /**
     * Runtime class name, so each concrete subclass gets its own name in the logs.
     */
    override val name: String
        get() = javaClass.name

    // признак завершения команды и отправки данных на сенсор
    @JvmField
    protected val commandSuffix = "\r"

    protected fun getCommandSuffix() = commandSuffix

    /**
     * Buffer for the sensor reply; subclasses decide when its contents count as complete.
     */
    @JvmField
    protected val sensorResponse = StringBuilder()

    protected fun getSensorResponse() = sensorResponse

    val responseString: String
        @JvmName("responseStringValue") get() = getResponseString()

    override val suffix: String
        get() = commandSuffix

    /**
     * проверяет ответ на завершения и формирует строку из sensorResponse
     * если строка все-еще не полная, возвращает false
     * **/
    abstract fun isSuccessResponse(): Boolean
}
