/*
 * Rebuilds a black-box dump that arrives in chunks of "\r"-separated lines. The first complete
 * line must match headerRexExp and becomes the header, and every later line matching rowRegExp is
 * parsed into a row whose text is appended to logRows. itsAllResponse compares progress with the
 * header's limit. portionToSave and getAllNotSave hand rows out starting at cursor.
 */
package ru.peltera.config.ui.configurator.ble.td_online.black_box.data

import timber.log.Timber

class TdOnlineBleBlackBoxResponse {
    var currentPackageNumber = 0
        private set
    var blackBoxIsEmpty = false
        private set
    private var bleBlackBoxHeader: TdOnlineBleBlackBoxHeader? = null
    private val logRows = ArrayList<String>()
    private var currentRow = ""
    private var responseSplitList: List<String>? = null
    /**
     * Minimum count of unsaved rows before portionToSave returns anything.
     */
    private val stepSize = 720
    private val headerRexExp = Regex("^GBO,TR:1:[0-9]{1,4},SR:1:[0-9]{1,4}$")
    private val rowRegExp = Regex("^AGB,B:[0-9]{1,4}:[0-9]{1,4}:[0-9]+,.*")
    private var cursor = 0

    // Accumulates incoming chunks until a "\r"-terminated line is available
    fun addResponse(response: String) {
        // Each call handles every complete line. Text after the last "\r" stays buffered
        // until the next call.
        currentRow += response

        val containsEND = currentRow.contains("\r")
        if (!containsEND) return

        val headerIsNull = bleBlackBoxHeader == null

        if (headerIsNull) {
            fillHeader(currentRow)
        } else if (!headerIsNull) {
            fillBlackBoxRows(currentRow)
        }
        // Recursing with an empty chunk handles the next buffered line, one call level per line;
        // "<header>\r<row>\rAG" yields the header, then one row, and leaves "AG" buffered.
        if (currentRow.contains("\r")) addResponse("")
    }

    private fun fillHeader(response: String) {
        responseSplitList = response.split("\r")
        val header = responseSplitList!!.first()

        val isHeader =
            header.matches(headerRexExp)

        if (isHeader) {
            bleBlackBoxHeader = TdOnlineBleBlackBoxHeader(header)
            // Only blocksInMemory decides emptiness here; the header's isBlackBoxEmpty is not
            // consulted.
            if (bleBlackBoxHeader!!.blocksInMemory == 0) blackBoxIsEmpty = true
            currentRow = getAllWithOutIndex(responseSplitList!!, 0)
        } else {
            Timber.d("Header ответа не проходит проверку RegExp | header = $header")
            // A failing first line clears the whole buffer, dropping any lines received after it,
            // and the header is still awaited.
            currentRow = ""
        }
        responseSplitList = null
    }

    private fun fillBlackBoxRows(response: String) {
        responseSplitList = response.split("\r")
        val logRow = responseSplitList!!.first()

        val logRowIsCorrect = logRow.matches(rowRegExp)
        if (logRowIsCorrect) {
            val toAdd = TdOnlineBleBlackBoxRow(logRow)
            logRows.addAll(toAdd.blackBoxRows)
            // The row's place in memory, not its package number, is what itsAllResponse compares
            // with maxBlockBlackBox.
            currentPackageNumber = toAdd.placeInMemory
            currentRow = getAllWithOutIndex(responseSplitList!!, 0)
        } else {
            Timber.d("Header ответа не проходит проверку RegExp | logRow = $logRow")
            currentRow = ""
        }
        responseSplitList = null
    }

    fun getMaxPackagesNumber(): Int {
        return if (bleBlackBoxHeader != null) bleBlackBoxHeader!!.maxBlockBlackBox else 1
    }

    val isEmpty: Boolean
        get() = logRows.isEmpty()

    fun itsAllResponse(): Boolean {
        if (bleBlackBoxHeader == null) {
            return false
        }
        if (logRows.isEmpty()) {
            return false
        }
        // Complete only once a row is stored and the last row's place equals the header limit,
        // e.g. limit 40 and place 40.
        return currentPackageNumber == bleBlackBoxHeader!!.maxBlockBlackBox
    }

    fun getAllNotSave(): List<String> {
        // Copies the rows from cursor onward without moving cursor.
        val toReturn = logRows.subList(cursor, logRows.size)
        return toReturn.toList()
    }

    val portionToSave: List<String>?
        get() {
            // Returns null until at least 720 rows lie past cursor; then every remaining row is
            // returned and cursor jumps to the end, e.g. cursor 0 with 1000 rows returns all 1000,
            // and later calls return null until 1720 rows exist.
            if (stepSize > logRows.size) {
                return null
            }
            var end = cursor + stepSize
            if (end > logRows.size) {
                return null
            }
            if (end < logRows.size) {
                end = logRows.size
            }
            val toReturn = logRows.subList(cursor, end)
            cursor = end
            return toReturn.toList()
        }

    override fun toString(): String {
        return """
            {
               bleLogHeader:$bleBlackBoxHeader;
               logRows:$logRows
            }
        """.trimIndent() + "\n"
    }

    private fun <T> containsIndex(list: List<T>, i: Int): Boolean {
        // Holds when the list has parts after index i.
        return i < list.lastIndex
    }

    private fun getAllWithOutIndex(list: List<String>, index: Int): String {
        if (!containsIndex(list, index)) {
            return ""
        }
        var result = ""
        // The parts after index are joined back with the "\r" separators.
        for (i in list.indices.drop(index + 1)) {
            result += if (i > index + 1) "\r" + list[i] else list[i]
        }
        return result
    }
}
