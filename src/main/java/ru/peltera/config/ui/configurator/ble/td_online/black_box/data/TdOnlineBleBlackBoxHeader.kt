/*
 * Parses a black-box header line by collecting every LETTERS:digits:digits token, where the first
 * token must start with TR:1: and the last with SR:1:, e.g. "GBO,TR:1:12,SR:1:40" gives
 * blocksInMemory 12 and maxBlockBlackBox 40. If no token is found, first() throws, and a remainder
 * that is not a number makes toInt() throw.
 */
package ru.peltera.config.ui.configurator.ble.td_online.black_box.data

class TdOnlineBleBlackBoxHeader(response: String) {
    var header: String = response
    var blocksInMemory: Int = 0
    var maxBlockBlackBox: Int = 0

    init {
        val result = Regex("[A-Z]+:\\d+:\\d+").findAll(response).map {
            it.value
        }.toList()
        blocksInMemory = extractBlocksInMemory(result.first())
        maxBlockBlackBox = extractMaxBlockLog(result.last())
    }

    private fun extractBlocksInMemory(respToken: String): Int {
        return respToken.replace(Regex("TR:1:"), "").toInt()
    }

    private fun extractMaxBlockLog(respToken: String): Int {
        return respToken.replace(Regex("SR:1:"), "").toInt()
    }

    /**
     * True when both counts are zero or fewer blocks are stored than the limit, e.g. 12 and 40
     * gives true.
     */
    val isBlackBoxEmpty: Boolean
        get() = (blocksInMemory == 0 && maxBlockBlackBox == 0) || blocksInMemory < maxBlockBlackBox

    override fun toString(): String {
        return """
            {
               header: $header;
               blockInMemory: $blocksInMemory;
               maxBlockLog: $maxBlockBlackBox;
            }
        """.trimIndent() + "\n"
    }

}
