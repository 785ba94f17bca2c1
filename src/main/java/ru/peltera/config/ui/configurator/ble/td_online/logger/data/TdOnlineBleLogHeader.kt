package ru.peltera.config.ui.configurator.ble.td_online.logger.data

/** Хранит бвзовую информацию для чтения лога из ТД
 * @property header полная строка заголовка ответа.
 * @property blocksInMemory общее кол-во не считанных пакетов с логом и кол-во пакетов в памяти.
 * @property maxBlockLog общее кол-во пакетов с логом для чтения.
 */
class TdOnlineBleLogHeader(response: String) {

    var header: String = response
    var blocksInMemory: Int = 0
    var maxBlockLog: Int = 0

    init {
        // Collects "TAG:n:n" tokens, and first() throws if there are none. For
        // "GLO,TR:1:12,SR:1:40" this gives blocksInMemory 12 and maxBlockLog 40.
        val splitValueString = "[A-Z]+:\\d+:\\d+".toRegex().findAll(response).map { it.value }.toList()

        blocksInMemory = extractBlocksInMemory(splitValueString.first())
        maxBlockLog = extractMaxBlockLog(splitValueString.last())
    }

    fun isBlackBoxEmpty() = blocksInMemory == 0 && maxBlockLog == 0
            || blocksInMemory < maxBlockLog

    /**
     * Only a "TR:1:" prefix is stripped; with any other tag letters remain and toInt throws.
     */
    private fun extractBlocksInMemory(text: String) = text.replace("TR:1:".toRegex(), "").toInt()

    private fun extractMaxBlockLog(text: String) = text.replace("SR:1:".toRegex(), "").toInt()

    override fun toString(): String {
        return "{\n" +
                "   header: $header;\n" +
                "   blockInMemory: $blocksInMemory;\n" +
                "   maxBlockLog: $maxBlockLog;\n" +
                "}\n"
    }
}
