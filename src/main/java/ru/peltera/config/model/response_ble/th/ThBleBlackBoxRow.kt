/*
 * Parses one comma-separated black-box log line into a package number, a memory position, a start
 * time and five-value sensor records. The first field is a prefix such as "L:3:0:1000", and the
 * three numbers are read from it. The remaining fields go to extractLogRows, which groups them by
 * five and stamps times counting back from the prefix time. Numbers that fail to parse become null
 * instead of throwing, and the records come out oldest first.
 */
package ru.peltera.config.model.response_ble.th

class ThBleBlackBoxRow(logRow: String, unixTimeRegex: Regex) {
    val packageNumber: Int?
    private val placeInMemory: Int?
    val unixTime: Long?
    private val interval = 120

    val logRows: List<ThBleBlackBoxRowItem>?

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
            // A record cannot be stamped without a parsed time, and a line holding only the prefix
            // field has no values, so both cases give null rather than an empty list.
            if (unixTimeNotNull == null || splitRows.size < 2) {
                logRows = null

            } else {

                // For "L:3:0:1000,215,-4," the split yields ["L:3:0:1000", "215", "-4", ""], so
                // the rows become ["215", "-4"].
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
        // "L:3:0:1000" splits into ["L", "3", "0", "1000"], so index 2 holds 0.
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
            // The caller's regex strips the "L:n:n:" prefix and leaves only the time digits; any
            // leftover text makes toLong throw and the time null.
            unixTimeRegex.replace(rowText, "").toLong()
        } catch (e: NumberFormatException) {
            null
        }
    }

    private fun extractLogRows(rows: List<String>, unixTimeNotNull: Long): List<ThBleBlackBoxRowItem> {
        var time = unixTimeNotNull
        val logRows = ArrayList<ThBleBlackBoxRowItem>()

        // Chunks are walked newest first. The last chunk gets unixTime and each earlier one 120
        // less, so ten values with unixTime 1000 give times 880 and 1000. A trailing comma leaves
        // an empty last field, which the caller removes before the rows reach this point.
        rows.chunked(5).reversed().forEach { chunkedList ->
            println("chunkedList=${chunkedList.joinToString(" | ")}")

            // Fields past the chunk's size stay null, so a short chunk still yields a record.
            val builder = ThBleBlackBoxRowItem.Builder()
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

            val item = builder.build()
            // A record whose values all fail to parse is dropped, but time still steps back below,
            // so later records keep their slots.
            if (item != null) {
                logRows.add(item)
            }
            time -= interval
        }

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
