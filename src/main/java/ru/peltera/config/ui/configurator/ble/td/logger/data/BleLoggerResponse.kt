package ru.peltera.config.ui.configurator.ble.td.logger.data

import timber.log.Timber

/**
 * A row must end with a comma after its last reading. The header allows at most three digits per
 * count.
 */
private const val BLE_LOG_ROW_REGEX = "^L:[0-9]{1,3}:[0-9]{1,3}:[0-9]{1,20},([0-9]{1,7},)+$"
private const val BLE_LOG_HEADER_REGEX = "^TR:1:[0-9]{1,3},SR:1:[0-9]{1,3}$"

/**
 * Класс, накапливающий ответы "черного ящика" BleLog
 *
 * @property headerRexExp формализованный RegExp строки, с которой начинается "черный ящик" (здесь содержится размер бокса и его ограничение)
 * @property rowRegExp формализованный RegExp строки с логами ("черный ящик")
 * @property bleLogHeader первая строка "черного ящика".
 *  Содержит:
 *  Количество строк в памяти;
 *  Максимальный номер пакета.
 * @property cursor индекс первой еще не сохраненной записи логов
 */
class BleLoggerResponse {

    private val headerRexExp = Regex(BLE_LOG_HEADER_REGEX)
    private val rowRegExp = Regex(BLE_LOG_ROW_REGEX)

    /**
     * Временное хранилище для проверки регуляркой
     */
    private var currentRow: String = ""

    /**
     * Текущий набор обрезанных пакетов, тестируемых регулярными выражениями
     */
    private var responseSplitList: List<String>? = null

    /**
     * Header, прошедший проверку RegExp.
     */
    private var bleLogHeader: BleLogHeader? = null

    /**
     * Строки логов
     */
    private val logRows = mutableListOf<Pair<Long, Int>>()

    private var cursor = 0
    private val stepSize = 60

    var currentPackageNumber = 0
        private set

    var blackBoxIsEmpty = false
        private set

    /**
     * Логика для ответов от уже разделенных пакетов
     */
    fun addResponse(response: String) {

        // Добавляем в один ответ текущее содержимое
        currentRow += response

        // Ждем конца строки
        if (!currentRow.contains("\r"))
            // Chunks are buffered until a \r completes a line.
            return

        // Until a header passes its regex, every completed line is tested as a header, never as a
        // row.
        val isHeader = bleLogHeader == null

        when {
            isHeader -> fillHeader(currentRow)
            !isHeader -> fillLogRows(currentRow)
        }
        if (currentRow.contains("\r")) addResponse("")
    }

    private fun fillHeader(response: String) {

        responseSplitList = response.split("\r") // Разделили по \r

        responseSplitList?.first()
            ?.let {

                if (headerRexExp.matches(it)) {

                    bleLogHeader = BleLogHeader(it)
                    if (bleLogHeader!!.blocksInMemory == 0)
                        blackBoxIsEmpty = true

                    currentRow = getAllWithOutIndex(responseSplitList!!, 0)
                } else {
                    Timber.d("Header ответа не проходит проверку RegExp | header = $it")
                    // A failed check clears the whole buffer, including any text after the bad
                    // line.
                    currentRow = ""
                }
            }
        responseSplitList = null
    }

    private fun fillLogRows(response: String) {

        responseSplitList = response.split("\r") // Разделили по \r

        responseSplitList?.first()?.let {

            if (rowRegExp.matches(it)) {

                val row = BleLogRow(it)

                // Readings are appended in the order BleLogRow returns them, newest first within
                // each package.
                logRows.addAll(row.logRows)

                currentPackageNumber = row.packageNumber

                currentRow = getAllWithOutIndex(responseSplitList!!, 0)
            } else {
                Timber.d("Header ответа не проходит проверку RegExp | logRow = $it")
                currentRow = ""
            }
        }
        responseSplitList = null
    }

    /**
     * Returns 1 until a header has been accepted.
     */
    fun getMaxPackagesNumber(): Int = bleLogHeader?.maxBlockLog ?: 1

    fun isEmpty(): Boolean = logRows.isEmpty()

    /**
     * Условия окончания
     */
    fun itsAllResponse(): Boolean =
        when {
            bleLogHeader == null -> false
            // Finished only once the latest row's package number equals maxBlockLog.
            logRows.isEmpty() -> false
            else -> (currentPackageNumber == bleLogHeader!!.maxBlockLog)
        }

    /**
     * Copies the rows from cursor to the end without advancing cursor.
     */
    fun getAllNotSave() = logRows.subList(cursor, logRows.size).toList()

    fun getPortionToSave(): List<Pair<Long, Int>>? {

        // Nothing is saved while fewer than stepSize rows have been received in total.
        if (stepSize > logRows.size) {
            return null
        }

        // When at least stepSize unsaved rows exist, all of them are returned. With size 150 and
        // cursor 0 the call returns 150 rows and moves cursor to 150, then returns null until 60
        // more arrive.
        var portionTo = cursor + stepSize
        if (portionTo > logRows.size)
            return null
        else if (portionTo < logRows.size)
            portionTo = logRows.size

        val list = logRows.subList(cursor, portionTo).toList()
        cursor = portionTo

        return list
    }

    /**
     * Joins the elements after index with \r between them, and returns an empty string when
     * containsIndex is false.
     */
    private fun getAllWithOutIndex(text: List<String>, index: Int): String {

        var result = ""

        if (containsIndex(text, index)) {
            for (i in (index + 1) until text.size) {
                if (i > index + 1) result += "\r"
                result += text[i]
            }
        }

        return result
    }

    private fun <T> containsIndex(text: List<T>, index: Int): Boolean {
        return (index + 1) <= text.lastIndex
    }

    override fun toString(): String {
        return "{\n   bleLogHeader:$bleLogHeader;\n   logRows:$logRows\n}\n"
    }
}
