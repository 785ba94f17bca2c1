package ru.peltera.config.ui.configurator.ble.td.logger.data

/**
 * Класс, представляющий собой модель Header BleLog
 *
 * @param response одна строка ответа, прошедшая проверку RegExp.
 *
 * @property header первоначальная строка ответа от прибора, для проверки.
 * @property blocksInMemory количество строк в черном ящике.
 * @property maxBlockLog максимальный номер пакета черного ящика.
 */
class BleLogHeader(response: String) {

    var header: String = response
    var blocksInMemory: Int
    var maxBlockLog: Int

    init {
        // Expects the checked form TR:1:N,SR:1:M. The first comma part gives blocksInMemory and
        // the last gives maxBlockLog, so "TR:1:12,SR:1:40" yields 12 and 40.
        val first = header.split(",").first() // Количество строк в черном ящике
        val second = header.split(",").last() // Максимальный номер пакета

        blocksInMemory = extractBlocksInMemory(first)
        maxBlockLog = extractMaxBlockLog(second)
    }

    /**
     * Only the prefix is removed, so any other leftover text makes toInt throw
     * NumberFormatException out of the constructor.
     */
    private fun extractBlocksInMemory(text: String): Int = Regex("TR:1:").replace(text, "").toInt()
    private fun extractMaxBlockLog(text: String): Int = Regex("SR:1:").replace(text, "").toInt()

    fun isBlackBoxEmpty(): Boolean =
        (blocksInMemory == 0 && maxBlockLog == 0) || blocksInMemory < maxBlockLog

    override fun toString(): String {
        return "{\n   header: $header;\n   blockInMemory: $blocksInMemory;\n   maxBlockLog: $maxBlockLog;\n}\n"
    }
}
