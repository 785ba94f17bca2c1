package ru.peltera.config.internal.commands_manager

/**
 * Holds one request split into chunks; updateQueue replaces the previous request entirely.
 */
interface IBleCommandRequestQueue {

    /**
     * Получить следующий запрос
     */
    fun getNextRequest(): String

    /**
     * какая сейчас информация отправлена
     */
    fun currentRequestIndex(): Int

    // разбили запрос на массивы и отправили
    fun isAllRequestsSent(): Boolean

    // очищаем очередь и начинаем
    fun clear()

    // обновляем очередь
    fun updateQueue(newRequestString: String, commandSuffix: String)

    /**
     * A trailing suffix is kept at the end of the last chunk or sent as a separate final chunk.
     */
    fun String.splitByCount(count: Int, symbols: String): List<String>
}
