/*
 * Parses one comma-separated black-box log line into timed records, with values in groups of six
 * that end with a door state. The "L:n:n:time" prefix gives the package number, the memory
 * position and the newest time. The remaining fields are chunked by six, stamped backwards from
 * that time and returned oldest first. Unparsable numbers become null instead of throwing.
 */
package ru.peltera.config.model.response_ble.th

class ThBleBlackBoxWithDiscreteInputRow(logRow: String, unixTimeRegex: Regex) {
    val packageNumber: Int?
    private val placeInMemory: Int?
    val unixTime: Long?
    private val interval = 120

    val logRows: List<ThBleBlackBoxItemWithDiscreteInputRow>?

    init {
        val splitRows = logRow.replace("\r", "").split(",")

        if (splitRows.isEmpty()) {
            packageNumber = null
            placeInMemory = null
            unixTime = null
            logRows = null

        } else {

            packageNumber = extractPackageNumber(splitRows.first())
            placeInMemory = extractPlaceInMemory(splitRows.first())
            unixTime = extractUnixTime(splitRows.first(), unixTimeRegex)

            val unixTimeNotNull = unixTime
            // Without a parsed time no record can be stamped, and a line holding only the prefix
            // field has no values, so both cases give null.
            if (unixTimeNotNull == null || splitRows.size < 2) {
                logRows = null

            } else {

                // Rows that matched rowRegExp end with a comma, so the last split element is empty
                // and is dropped before extractLogRows.
                logRows = if (splitRows.last().isEmpty()) {
                    extractLogRows(rows = splitRows.subList(1, splitRows.size - 1), unixTimeNotNull = unixTimeNotNull)
                } else {
                    extractLogRows(rows = splitRows.subList(1, splitRows.size), unixTimeNotNull = unixTimeNotNull)
                }
            }
        }
    }

    private fun extractPackageNumber(rowText: String): Int? {
        // For "L:3:0:1000" this leaves "3:0:1000", whose first colon field, 3, is the package
        // number.
        val startsWithText = rowText.replace("L:", "")
        return try {
            startsWithText.split(":")[0].toInt()
        } catch (e: NumberFormatException) {
            null
        }
    }

    private fun extractPlaceInMemory(rowText: String): Int? {
        // "L:3:0:1000" splits into ["L", "3", "0", "1000"], so index 2 holds 0; fewer than three
        // parts give null.
        val splitRows = rowText.split(":")
        if (splitRows.size < 3) {
            return null
        }

        return try {
            splitRows[2].toInt()
        } catch (e: NumberFormatException) {
            null
        }
    }

    private fun extractUnixTime(rowText: String, unixTimeRegex: Regex): Long? {
        return try {
            // The regex removes the "L:n:n:" prefix; any leftover non-digit text makes toLong
            // throw and the time null.
            unixTimeRegex.replace(rowText, "").toLong()
        } catch (e: NumberFormatException) {
            null
        }
    }

    private fun extractLogRows(rows: List<String>, unixTimeNotNull: Long): List<ThBleBlackBoxItemWithDiscreteInputRow> {
        // With eight values and unixTime 1000, the chunks are [v1..v6] and [v7, v8]. The short
        // chunk is walked first and gets 1000 with only temperature and pressure set, and the full
        // chunk gets 880.
        var time = unixTimeNotNull
        val logRows = ArrayList<ThBleBlackBoxItemWithDiscreteInputRow>()

        // Take six values with unixTime 1000. The only chunk is [v1..v6], and walking newest
        // first, that record gets 1000.
        rows.chunked(6).reversed().forEach { chunkedList: List<String> ->
            println("chunkedList=${chunkedList.joinToString(" | ")}")

            val builder = ThBleBlackBoxItemWithDiscreteInputRow.Builder()
            builder.time(time)
            if (chunkedList.isNotEmpty()) {
                builder.temperature(chunkedList[0])
            }
            if (chunkedList.size >= 2) {
                builder.pressure(chunkedList[1])
            }
            if (chunkedList.size >= 3) {
                builder.light(chunkedList[2])
            }
            if (chunkedList.size >= 4) {
                builder.humidity(chunkedList[3])
            }
            if (chunkedList.size >= 5) {
                builder.magneticField(chunkedList[4])
            }
            if (chunkedList.size >= 6) {
                builder.doorState(chunkedList[5])
            }

            val row = builder.build()
            // A null from build is skipped, but time still steps back, so the remaining records
            // keep their slots.
            if (row != null) {
                logRows.add(row)
            }
            time -= interval
        }

        // Records were collected newest first; reversing returns them oldest first.
        return logRows.reversed()
    }

    override fun toString(): String {
        return "{\n" +
            "   packageNumber: $packageNumber;\n" +
            "   placeInMemory: $placeInMemory;\n" +
            "   unixTime: $unixTime;\n" +
            "   logRowsSize: ${logRows?.size};\n" +
            "   logRows: $logRows;\n" +
            "}\n"
    }

}
