/*
 * Turns one black-box log line into numbers and a dated text row. The init block runs each
 * extractor on the first pattern match and builds logRows last, because that step needs unixTime
 * and rows. A failed number parse gives -1 instead of throwing.
 */
package ru.peltera.config.ui.configurator.ble.td_online.logger.data

import java.text.SimpleDateFormat
import java.util.Locale

/** Разбирает одну строку лога из ТД
 */
class TdOnlineBleLogRow(logRow: String) {

    val row: String = logRow
    /** Строки лога с отформатированной датой */
    var logRows: List<String> = arrayListOf()
    val packageNumber: Int
    val placeInMemory: Int
    val unixTime: Long
    val rows: String

    init {
        // The letters must be followed directly by a colon, so for "AGL,L:12:3:1600000000,text"
        // the match starts at "L:". If nothing matches, first() throws NoSuchElementException.
        val splitValueString = "[A-Z]+:\\d+:\\d+:\\d+,.*".toRegex().findAll(logRow).map { it.value }.toList()

        packageNumber = extractPackageNumber(splitValueString.first())
        this.placeInMemory = extractPlaceInMemory(splitValueString.first())
        unixTime = extractUnixTime(splitValueString.first())
        rows = extractRow(splitValueString.first())
        logRows = extractLogRows()
    }


    private fun extractPackageNumber(text: String): Int {

        var result = -1

        try {
            // For "L:12:3:1600000000,text" this yields 12.
            result = text.replace("L:", "").split(":").first().toInt()

        } catch (e: NumberFormatException) {

        } finally {

            return result
        }
    }


    private fun extractPlaceInMemory(text: String): Int {

        var result = -1

        val textSpit = text.split(":")

        if (textSpit.size < 3)
            return result

        try {
            // Index 2 of ["L","12","3","1600000000,text"] is 3.
            result = text.split(":")[2].toInt()

        } catch (e: NumberFormatException) {

        } finally {

            return result
        }
    }


    private fun extractUnixTime(text: String): Long {

        // Both leading numbers may have at most four digits. A longer one is not stripped, so
        // toLong fails and -1 is returned.
        val replace = "L:[0-9]{1,4}:[0-9]{1,4}:".toRegex()
        val replace2 = ",.*".toRegex()


        var result = -1L

        try {

            var textFormatted = replace.replace(text, "")
            textFormatted = replace2.replace(textFormatted, "")
            result = textFormatted.toLong()

        } catch (e: NumberFormatException) {

        } finally {

            return result
        }
    }


    private fun extractRow(text: String): String {

        // Only the part through the timestamp is stripped, so rows keeps the leading comma, e.g.
        // ",text".
        val replace = "L:[0-9]{1,4}:[0-9]{1,4}:[0-9]+".toRegex()

        var result = "null"

        try {

            val textFormatted = replace.replace(text, "")

            result = textFormatted

        } catch (e: NumberFormatException) {

        } finally {

            return result
        }

    }

    private fun extractLogRows() = arrayListOf<String>(
            toDateFormated(unixTime) + " " + rows + "\r\n"
    )


    private fun toDateFormated(value: Long): String {

        val sdf = SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault())
        // The seconds are turned into milliseconds and formatted in the default time zone.
        val date = sdf.format(value * 1000)
        return date
    }

    override fun toString(): String {

        return "{\n" +
                "   row: $row\n" +
                "   packageNumber: $packageNumber;\n" +
                "   placeInMemory: $placeInMemory;\n" +
                "   unixTime: $unixTime;\n" +
                "   logRowsSize: ${logRows.size};\n" +
                "   logRows: $logRows;\n" +
                "}\n"
    }

}
