/*
 * Collects a black-box download that arrives in text fragments. addResponse appends each fragment
 * and consumes complete "\r"-terminated lines. The first line is read as a BleLogHeader, and each
 * later line becomes a ThBleBlackBoxRow whose items pile up in logRows. Text after the last "\r"
 * waits for the next fragment. itsAllResponse compares the latest package number with the header's
 * maxBlockLog, and the cursor marks rows already handed out.
 */
package ru.peltera.config.model.response_ble.th

import ru.peltera.config.ui.configurator.ble.td.logger.data.BleLogHeader
import timber.log.Timber

class ThBleBlackBoxResponse {

    private var responseSplitList: List<String>? = null
    var currentPackageNumber: Int = 0
        private set
    private var bleLogHeader: BleLogHeader? = null
    var blackBoxIsEmpty = false
        private set
    private val headerRexExp = "^TR:1:[0-9]{1,3},SR:1:[0-9]{1,3}$".toRegex()
    private val rowRegExp = "^L:[0-9]{1,3}:[0-9]{1,3}:[0-9]{1,20},([\\-0-9]{1,7},)+$".toRegex()
    private val unixTimeRegex = "L:[0-9]{1,3}:[0-9]{1,3}:".toRegex()
    private var currentRow = ""
    private val logRows = mutableListOf<ThBleBlackBoxRowItem>()

    fun addResponse(response: String) {
        currentRow += response
        // Each pass either removes one line from currentRow or clears it, so the loop ends. A bad
        // line drops the whole buffer, including any text after it.
        while (currentRow.contains("\r")) {
            val isNewResponse = bleLogHeader == null
            when (isNewResponse) {
                true -> {
                    fillHeader(response = currentRow)
                }
                false -> {
                    fillLogRows(response = currentRow)
                }
            }
        }
    }

    /**
     * A header must match TR:1:n,SR:1:n with one to three digits each. Until one matches, every
     * complete line is treated as a header candidate, and a failed one empties the buffer.
     */
    private fun fillHeader(response: String) {
        responseSplitList = response.split("\r")
        val header = responseSplitList!!.first()
        if (header.matches(headerRexExp)) {
            bleLogHeader = BleLogHeader(
                response = header
            )
            if (bleLogHeader!!.blocksInMemory == 0) {
                blackBoxIsEmpty = true
            }
            // Example: "TR:1:3,SR:1:2\rL:1:..." leaves "L:1:..." for the next loop pass.
            currentRow = getAllWithOutIndex(responseSplitList!!, 0)
        } else {
            Timber.d("Header ответа не проходит проверку RegExp | header = $header")
            currentRow = ""
        }
        responseSplitList = null
    }

    private fun fillLogRows(response: String) {
        responseSplitList = response.split("\r")
        val logRow = responseSplitList!!.first()
        if (logRow.matches(rowRegExp)) {
            val thBleBlackBoxRow = ThBleBlackBoxRow(
                logRow = logRow,
                unixTimeRegex = unixTimeRegex
            )
            thBleBlackBoxRow.logRows?.let { logRows.addAll(it) }
            // Only the last matched row's package number is kept.
            thBleBlackBoxRow.packageNumber?.let { currentPackageNumber = it.toInt() }
            currentRow = getAllWithOutIndex(responseSplitList!!, 0)
        } else {
            Timber.d("Header ответа не проходит проверку RegExp | logRow = $logRow")
            currentRow = ""
        }
        responseSplitList = null
    }

    fun getMaxPackagesNumber(): Int {
        // Defaults to 1 before any header has been parsed.
        return bleLogHeader?.maxBlockLog ?: 1
    }

    /**
     * Returns false before a header arrives, or while no rows have been stored, even if the
     * package numbers already match.
     */
    fun itsAllResponse(): Boolean {
        val header = bleLogHeader ?: return false
        if (logRows.isEmpty()) {
            return false
        }
        return currentPackageNumber == header.maxBlockLog
    }

    fun isEmpty(): Boolean = logRows.isEmpty()

    private var cursor = 0
    private val stepSize = 60

    /**
     * Copies the rows from the cursor to the end, so later additions do not change the returned
     * list. The cursor itself is not moved.
     */
    fun getAllNotSave(): List<ThBleBlackBoxRowItem> {
        return logRows.subList(cursor, logRows.size).toList()
    }

    fun getPortionToSave(): List<ThBleBlackBoxRowItem>? {
        if (stepSize > logRows.size) return null

        var index = cursor + stepSize
        if (index > logRows.size) return null
        if (index < logRows.size) {
            index = logRows.size
        }

        val result = logRows.subList(cursor, index).toList()
        cursor = index
        return result
    }

    /**
     * Rejoins the parts after index with "\r": ["A","B","C"] with index 0 gives "B\rC", and
     * ["A",""] gives "". A trailing partial line therefore survives as the new buffer.
     */
    private fun getAllWithOutIndex(list: List<String>, index: Int): String {
        if (!list.containsIndex(index)) {
            return ""
        }
        var result = ""
        for (i in (index + 1) until list.size) {
            val value = list[i]
            if (i > index + 1) result += "\r"
            result += value
        }
        return result
    }

    private fun <T> List<T>.containsIndex(index: Int): Boolean {
        return index >= 0 && index <= this.lastIndex
    }

    override fun toString(): String {
        return "{\n" +
                "   bleLogHeader:${bleLogHeader};\n" +
                "   logRows:${logRows.toString()}\n" +
                "}\n"
    }
}
