/*
 * Splits one row line using the first token made of capital letters, three colon-separated
 * numbers, a comma and the rest of the line; on "AGB,B:5:7:100,abc" the token is "B:5:7:100,abc",
 * giving packageNumber 5, placeInMemory 7, unixTime 100, rows "abc" and blackBoxRows ["abc\r\n"].
 * Numeric fields fall back to -1 when their piece is not a number, and a line without such a token
 * makes first() throw, which TdOnlineBleBlackBoxResponse avoids by checking rowRegExp beforehand.
 */
package ru.peltera.config.ui.configurator.ble.td_online.black_box.data

class TdOnlineBleBlackBoxRow(logRow: String) {
    val row: String
    val packageNumber: Int
    val placeInMemory: Int
    val unixTime: Long
    val rows: String
    var blackBoxRows: List<String>

    init {
        row = logRow

        val result = Regex("[A-Z]+:\\d+:\\d+:\\d+,.*").findAll(logRow).map {
            it.value
        }.toList()

        packageNumber = extractPackageNumber(result.first())
        placeInMemory = extractPlaceInMemory(result.first())
        unixTime = extractUnixTime(result.first())
        rows = extractRow(result.first())
        blackBoxRows = extractLogRows()

    }

    private fun extractPackageNumber(respToken: String): Int {
        var result: Int
        // Every "B:" is removed, and the piece before the first colon is the package number.
        val tempSting = respToken.replace("B:", "")
        result = try {
            tempSting.split(":").first().toInt()
        } catch (e: NumberFormatException) {
            -1
        }
        return result
    }

    private fun extractPlaceInMemory(respToken: String): Int {
        var result: Int
        val packageNumberList = respToken.split(":")
        // The third colon-separated piece is the place in memory; fewer than three pieces give -1.
        if (packageNumberList.size < 3) return -1
        result = try {
            packageNumberList[2].toInt()
        } catch (e: NumberFormatException) {
            -1
        }
        return result
    }

    private fun extractUnixTime(respToken: String): Long {
        var result: Long
        val numberAndTimeString = respToken.replace("B:[0-9]{1,4}:[0-9]{1,4}:".toRegex(), "")
            .replace(",.*".toRegex(), "")
        result = try {
            numberAndTimeString.toLong()
        } catch (e: NumberFormatException) {
            -1
        }
        return result
    }

    private fun extractRow(respToken: String): String {
        var result: String
        val rowString = respToken.replace("B:[0-9]{1,4}:[0-9]{1,4}:[0-9]+,".toRegex(), "")
        result = try {
            rowString
        } catch (e: NumberFormatException) {
            "null"
        }
        return result
    }

    private fun extractLogRows(): List<String> {
        val resultList = mutableListOf<String>()
        // The row text gets a "\r\n" ending, and the response class appends this single-element
        // list to its logRows.
        resultList.add("$rows\r\n")
        return resultList
    }

    override fun toString(): String {
        return """
            {
               row: $row
               packageNumber: $packageNumber;
               placeInMemory: $placeInMemory;
               unixTime: $unixTime;
               logRowsSize: ${blackBoxRows.size};
               logRows: $blackBoxRows;
            }
        """.trimIndent() + "\n"
    }
}
