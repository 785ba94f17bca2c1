package ru.peltera.config.ui.configurator.ble.td_online.logger.data

import timber.log.Timber

/**
 * Хранит бвзовую информацию для чтения лога из ТД
 */
class TdOnlineBleLoggerResponse {

    /**
     * Null until a line matches headerRexExp; while null, every complete line is tried as the
     * header.
     */
    private var bleLogHeader: TdOnlineBleLogHeader? = null

    /** Проверяет чёрный ящик в ТД на заполненность*/
    var blackBoxIsEmpty = false
        private set

    var currentPackageNumber = 0
        private set

    /**Кол-во записей для чтения 1 раз */
    private val stepSize = 720
    /**
     * Index of the first row not yet handed out by getPortionToSave. It only grows and never
     * passes logRows.size.
     */
    private var cursor = 0

    private var responseSplitList: List<String>? = null
    private val headerRexExp = Regex("^GLO,TR:1:[0-9]{1,4},SR:1:[0-9]{1,4}$")
    private val rowRegExp = "^AGL,L:[0-9]{1,4}:[0-9]{1,4}:[0-9]+,.*".toRegex()

    private var currentRow: String = ""
    /** Хранит полученные данные из лога, не включая те что переданы в сохранение */
    private val logRows: ArrayList<String> = arrayListOf()


    fun addResponse(response: String) {

        // BLE chunks can arrive split anywhere, so nothing is parsed until a "\r" has been
        // received.
        currentRow += response

        if (!currentRow.contains("\r"))
            return

        val headerIsNull = bleLogHeader == null

        if (headerIsNull)
            fillHeader(currentRow)
        else if (!headerIsNull)
            fillLogRows(currentRow)
        if (currentRow.contains("\r")) addResponse("")

    }


    /** Заполняет свойство класса [bleLogHeader] если оно не заполнено */
    private fun fillHeader(response: String) {

        // Only the first "\r"-terminated line is parsed here. If it fails the check, the whole
        // buffer is dropped.
        responseSplitList = response.split("\r")

        val header = responseSplitList!!.first()

        if (headerRexExp.matches(header)) {

            bleLogHeader = TdOnlineBleLogHeader(header)

            if (bleLogHeader!!.blocksInMemory == 0)
                // Never set back to false once set.
                blackBoxIsEmpty = true

            currentRow = responseSplitList!!.let { it.getAllWithOutIndex(0) }

        } else {

            Timber.d("Header ответа не проходит проверку RegExp | header = $header")
            currentRow = ""
        }

        //убираем из оперативки responseSplitList
        responseSplitList = null

    }


    private fun fillLogRows(response: String) {

        responseSplitList = response.split("\r")

        val logRow = responseSplitList!!.first()

        if (rowRegExp.matches(logRow)) {

            val row = TdOnlineBleLogRow(logRow)

            logRows.addAll(row.logRows)

            // Memory position of the latest row, or -1 if that field failed to parse.
            currentPackageNumber = row.placeInMemory

            currentRow = responseSplitList!!.let { it.getAllWithOutIndex(0) }

        } else {

            Timber.d("Header ответа не проходит проверку RegExp | logRow = $logRow")
            currentRow = ""
        }

        //убираем из оперативки responseSplitList
        responseSplitList = null
    }

    /**
     * Returns 1 until a header has been parsed.
     */
    fun getMaxPackagesNumber(): Int = bleLogHeader?.maxBlockLog ?: 1

    /**
     * Проверяет заполнен ли полученный лог
     */
    fun isEmpty() = logRows.isEmpty()

    /**
     * Функция проверяет полный ли ответ
     *  @return true если [blockInMemory] == [maxBlockLog]
     */
    fun itsAllResponse(): Boolean = bleLogHeader?.let {

        // True only after at least one row, when the latest row's position equals maxBlockLog.
        if (logRows.isEmpty()) return@let false

        /** Кол-во считанных пакетов памяти */
        val blockInMemory = currentPackageNumber

        return@let blockInMemory == it.maxBlockLog


    } ?: false

    fun getAllNotSave(): List<String> {

        // Copied, so later addResponse calls do not change the returned list.
        return logRows.subList(cursor, logRows.size).toList()
    }

    /**
     * Функция возвращает [null] если записей в чёрном ящике меньше [stepSize]
     */
    fun getPortionToSave(): List<String>? {

        if (stepSize > logRows.size)
            return null

        // With 1000 rows and cursor 0, toIndex 720 is widened to 1000 and all 1000 rows are
        // returned. If the list then holds 1500 rows, 1720 > 1500 gives null.
        var toIndex = cursor + stepSize

        if (toIndex > logRows.size)
            return null

        if (toIndex < logRows.size)
            toIndex = logRows.size


        val subList = logRows.subList(cursor, toIndex).toList()

        cursor = toIndex

        return subList
    }

    private fun List<String>.getAllWithOutIndex(index: Int): String {

        if (!containsIndex(index))
            return ""

        var result = ""

        for (i in index + 1 until size) {
            if (i > index + 1) result += "\r"
            result += this[i]
        }

        return result
    }

    private fun <T> List<T>.containsIndex(index: Int) = index in indices
    override fun toString(): String {

        return "{\n" +
                "   bleLogHeader:$bleLogHeader;\n" +
                "   logRows:$logRows\n" +
                "}\n"

    }
}
