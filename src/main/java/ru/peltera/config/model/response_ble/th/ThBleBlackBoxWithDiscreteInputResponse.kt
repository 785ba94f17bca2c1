/*
 * Accumulates text that arrives over BLE in pieces and turns it into black-box records.
 * addResponse buffers each piece and handles every complete line ended by "\r". The first line
 * must be a header such as "TR:1:5,SR:1:12", and each later line is parsed by
 * ThBleBlackBoxWithDiscreteInputRow. Items pile up in logRows, where itsAllResponse checks
 * completion and getPortionToSave hands them out past a cursor.
 */
package ru.peltera.config.model.response_ble.th

import ru.peltera.config.ui.configurator.ble.td.logger.data.BleLogHeader

import timber.log.Timber

class ThBleBlackBoxWithDiscreteInputResponse {
    private val headerRexExp = Regex("^TR:1:[0-9]{1,3},SR:1:[0-9]{1,3}$")
    private val rowRegExp = Regex("^L:[0-9]{1,3}:[0-9]{1,3}:[0-9]{1,20},([-0-9]{1,9},)+$")
    /**
     * Strips the "L:n:n:" prefix and leaves the row parser only the time digits, so "L:3:0:1000"
     * becomes "1000".
     */
    private val unixTimeRegex = Regex("L:[0-9]{1,3}:[0-9]{1,3}:")

    private var currentRow = ""

    fun addResponse(response: String) {
        currentRow += response
        // Text after the last "\r" is an incomplete line and waits for the next call. Each pass
        // either drops one line or clears the buffer, so the loop ends.
        while (currentRow.contains("\r")) {
            // This is re-read on each pass, so once a header line succeeds, the following lines in
            // the same buffer go to fillLogRows.
            val needFillHeader = bleLogHeader == null
            when {
                needFillHeader -> {
                    fillHeader(currentRow)
                }
                needFillHeader.not() -> {
                    fillLogRows(currentRow)
                }
            }
        }
    }

    private fun fillHeader(response: String) {
        responseSplitList = response.split("\r")

        val headerRow = responseSplitList!!.first()
        if (headerRow.matches(headerRexExp)) {
            bleLogHeader = BleLogHeader(headerRow)
            if (bleLogHeader!!.blocksInMemory == 0) {
                blackBoxIsEmpty = true
            }
            currentRow = getAllWithOutIndex(responseSplitList!!, 0)

        } else {
            Timber.d("Header ответа не проходит проверку RegExp | header = $headerRow")
            // A header that fails the regex discards the whole buffer, including any complete
            // lines after it.
            currentRow = ""
        }
        responseSplitList = null
    }

    private fun fillLogRows(response: String) {
        responseSplitList = response.split("\r")

        val logRow = responseSplitList!!.first()
        if (logRow.matches(rowRegExp)) {
            val row = ThBleBlackBoxWithDiscreteInputRow(logRow, unixTimeRegex)

            row.logRows?.let {logRows.addAll(it) }

            if (row.packageNumber != null) {
                currentPackageNumber = row.packageNumber
            }
            currentRow = getAllWithOutIndex(responseSplitList!!, 0)

        } else {
            Timber.d("Header ответа не проходит проверку RegExp | logRow = $logRow")
            // As with the header, a row that fails the regex clears the buffer, so later complete
            // lines already received are lost too.
            currentRow = ""
        }
        responseSplitList = null
    }


    private var responseSplitList: List<String>? = null




    private var bleLogHeader: BleLogHeader? = null
    fun getMaxPackagesNumber(): Int {
        // Returns 1 until a header has been parsed.
        return bleLogHeader?.maxBlockLog ?: 1
    }
    var currentPackageNumber = 0
        private set

    /**
     * Complete only when the header is known, at least one item was collected, and the last
     * package number equals maxBlockLog.
     */
    fun itsAllResponse(): Boolean {
        if (this.bleLogHeader == null) {
            return false
        }
        if (logRows.isEmpty()) {
            return false
        }
        if (currentPackageNumber != this.bleLogHeader!!.maxBlockLog) {
            return false
        }
        return true
    }

    private val logRows = ArrayList<ThBleBlackBoxItemWithDiscreteInputRow>()
    fun isEmpty(): Boolean {
        return logRows.isEmpty()
    }
    /**
     * Copies the items that getPortionToSave has not yet returned and leaves the cursor unchanged.
     */
    fun getAllNotSave(): List<ThBleBlackBoxItemWithDiscreteInputRow> {
        return logRows.subList(cursor, logRows.size).toList()
    }


    private val stepSize = 60
    private var cursor = 0
    /**
     * Trace: with 130 items and cursor 0, indexTo 60 is widened to 130, so all 130 are returned
     * and cursor becomes 130. With 150 items the next call computes 190 > 150 and returns null
     * until the list reaches 190.
     */
    fun getPortionToSave(): List<ThBleBlackBoxItemWithDiscreteInputRow>? {
        if (stepSize > logRows.size) {
            return null
        }
        var indexTo = cursor + stepSize
        if (indexTo > logRows.size) {
            return null
        }
        if (indexTo < logRows.size) {
            indexTo = logRows.size
        }

        val subList  = logRows.subList(cursor, indexTo).toList()
        cursor = indexTo
        return subList
    }


    var blackBoxIsEmpty = false
        private set

    /**
     * Joins the lines after index back together with "\r": ["A", "B", "C"] with index 0 gives
     * "B\rC", and ["A", ""] gives "", which ends the addResponse loop.
     */
    private fun getAllWithOutIndex(lines: List<String>, index: Int): String {
        val nextIndex = index + 1
        if (containsIndex(lines, index).not()) {
            return ""
        }

        var result = ""
        for (i in nextIndex until lines.size) {
            result += if (i > nextIndex) "\r" + lines[i] else lines[i]
        }
        return result
    }

    /**
     * True when an element follows index.
     */
    private fun <T> containsIndex(lines: List<T>, index: Int): Boolean {
        return (index + 1) <= lines.lastIndex
    }

    override fun toString(): String {
        return "{\n" +
            "   bleLogHeader:$bleLogHeader;\n" +
            "   logRows:$logRows\n" +
            "}\n"
    }
}
