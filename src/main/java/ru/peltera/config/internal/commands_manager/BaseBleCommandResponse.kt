/*
 * Parses comma-separated param:type:value entries and passes each well-formed one to handleParam;
 * two variants split a combined response at the first "FT".
 */
package ru.peltera.config.internal.commands_manager

abstract class BaseBleCommandResponse(
    private val commandSuffix: String
) : BaseBleResponse() {

    private fun parseBleCommandsFromResponse(responseWithoutEndSymbols: String) {
        responseWithoutEndSymbols.split(",").forEach { response ->
            val responseItems = response.split(":")
            // Entries without exactly three parts are skipped, and a non-numeric type becomes 0.
            // Example: "A:2:5,B" calls handleParam("A", 2, "5") and ignores "B".
            if (responseItems.size != 3) return@forEach
            handleParam(
                responseItems[0],
                responseItems[1].toIntOrNull() ?: 0,
                responseItems[2]
            )
        }
    }

    fun handleResponse(response: String) {
        val responseWithoutEndSymbols = response.replace(commandSuffix, "", true)
        parseBleCommandsFromResponse(responseWithoutEndSymbols)
    }

    fun handleResponseForGroupFilters(response: String) {
        val responseWithoutEndSymbols = response
            .replace(commandSuffix, "", true)
            .substringBefore("FT")

        parseBleCommandsFromResponse(responseWithoutEndSymbols)
    }

    /**
     * The suffix is not stripped here, so it stays on the last value.
     */
    fun handleResponseForTags(response: String) {
        val responseWithoutEndSymbols = response
            .substringAfter("FT")

        parseBleCommandsFromResponse(responseWithoutEndSymbols)
    }
}
