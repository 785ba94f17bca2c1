package ru.peltera.config.ui.configurator.ble.td.logger.data

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Класс, представляющий собой модель строки логов BleLog
 *
 * @param logRow одна строка ответа, прошедшая проверку RegExp.
 *
 * @property row первоначальная строка ответа от прибора, для проверки.
 * @property packageNumber Номер пакета.
 * @property placeInMemory Место в памяти, где начинается эта строка.
 * @property unixTime первоначальное время в Utc UNIX формате.
 * @property logRows строки с логами с интервалом в 2 минуты
 */
class BleLogRow(logRow: String) {

    val row: String = logRow
    val packageNumber: Int
    val placeInMemory: Int
    val unixTime: Long
    val logRows: List<Pair<Long, Int>>

    init {
        // The row layout is L:package:place:time,v1,...,vn with a trailing comma, so the split
        // list ends with an empty string.
        val firstRow = logRow.split(",").first() // Номер пакета + индекс в памяти
        val secondRow = logRow.split(",")
        packageNumber = extractPackageNumber(firstRow)
        placeInMemory = extractPlaceInMemory(firstRow)
        unixTime = extractUnixTime(firstRow)
        logRows = extractLogRows(secondRow)
    }

    private fun extractPackageNumber(text: String): Int {
        val str = text.replace("L:", "")
        return try{
            str.split(":").first().toInt()
        } catch (e: NumberFormatException) {
            -1
        }
    }

    private fun extractPlaceInMemory(text: String): Int =
        if (text.split(":").size < 3) {
            -1
        } else {
            try {
                // Index 2 of L:package:place:time is the place field. Fewer than three parts gives
                // -1.
                text.split(":")[2].toInt()
            } catch (e: NumberFormatException) {
                -1
            }
        }

    private fun extractUnixTime(text: String): Long {
        // Strips the L:package:place: prefix so only the seconds value is left. A failed parse
        // gives -1.
        val regex = Regex("L:[0-9]{1,3}:[0-9]{1,3}:")
        return try {
            regex.replace(text, "").toLong()
        } catch (e: NumberFormatException) {
            -1L // Какое-то нелепое значение
        }
    }

    /**
     * Логи пишутся раз в 2 минуты.
     * Пример:
     *  {(1608881820:79), (1608881700:80), (1608881580:80), (1608881460:78), (1608881340:82)}
     */
    @Suppress("RemoveExplicitTypeArguments")
    private fun extractLogRows(rows: List<String>): List<Pair<Long, Int>> {
        val logList = mutableListOf<Pair<Long, Int>>()
        // One element means there are no readings after the prefix.
        if(rows.size <= 1) return logList

        var time = unixTime

        // Проверка итератора на последний элемент "if (index == rows.lastIndex)" - в цикле
        rows.reversed().forEachIndexed { index, pair -> // Инверсируем элементы
            if(index == rows.lastIndex) return@forEachIndexed // Пропускаем первую строку (номер пакета, индекс и время)
            // Проверка на случай, если к нам завалился пустой байт
            if(pair.isNotEmpty() || pair.isNotBlank()){
                val number = try {
                    pair.toInt()
                } catch (e: NumberFormatException) {
                    -1 // Какое-то нелепое значение - скорее всего, пакет поврежден
                }
                logList.add(0, Pair<Long, Int>(time, number))
                // A value that fails to parse still takes its two-minute slot, so the timestamps
                // of earlier readings stay aligned.
                time -= 120 // Сдвигаем время на 2 минуты назад
            }
        }
        return logList.reversed()
    }

    private fun toDateFormated(time: Long): String {
        return SimpleDateFormat(
            "dd.MM.yyyy HH:mm:ss",
            Locale.getDefault()
        ).format(time * 1000)
    }

    fun toStringForWriteToFile(): String {
        val stringBuilder = StringBuilder()
        logRows.forEach { pair ->
            stringBuilder.append("${toDateFormated(pair.first)}, ${pair.second}\n")
        }
        return stringBuilder.toString()
    }

    override fun toString(): String {
        return "{\n   row: $row\n   packageNumber: $packageNumber;\n   placeInMemory: $placeInMemory;\n   unixTime: $unixTime;\n   logRowsSize: ${logRows.size};\n   logRows: $logRows;\n}\n"
    }
}
