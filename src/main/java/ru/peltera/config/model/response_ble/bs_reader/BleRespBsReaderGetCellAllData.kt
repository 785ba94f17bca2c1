/*
 * Parses the full data of one reader cell, chosen by cellNumber, together with the station-wide
 * settings sent alongside it. Shared keys such as SE, VD or RF match whatever the cell number is,
 * while the minor and major keys carry the cell number as a suffix. Every matched key returns
 * true, and any other key returns false.
 */
package ru.peltera.config.model.response_ble.bs_reader

import ru.peltera.config.internal.commands_manager.BaseBleResponse

class BleRespBsReaderGetCellAllData(val cellNumber: Int) : BaseBleResponse() {
    var serialNumber: String? = null
        private set

    var fwVersion: Int? = null
        private set

    var deviceType: Int? = null
        private set

    var minor: String? = null
        private set

    var dividerMessage: String? = null
        private set

    var uuid: String? = null
        private set

    var countOccurrencesTagsInTimeWindow: String? = null
        private set

    var major: String? = null
        private set

    var thresholdValueCountTags: Int? = null
        private set

    var thresholdSignalLevel: Int? = null
        private set

    var countTagsWithMaxSignal: Int? = null
        private set

    var sizeTimeWindow: Int? = null
        private set

    var stateFilterInSignalLevel: Int? = null
        private set

    var stateFilter: Int? = null
        private set

    /**
     * Numeric fields use toIntOrNull and become null for non-numeric text. Serial number, minor,
     * divider, UUID, occurrence count and major keep the raw string.
     */
    override fun handleParam(param: String, type: Int, value: String): Boolean {
        when (param) {
            // Серийный номер
            "SE" -> {
                serialNumber = value
            }

            // Версия прошивки
            "VV" -> {
                fwVersion = value.toIntOrNull()
            }

            // Тип устройства
            "VD" -> {
                deviceType = value.toIntOrNull()
            }

            "MN$cellNumber" -> {
                minor = value
            }

            // Разделитель сообщения
            "FT" -> {
                dividerMessage = value
            }

            // UUID
            "ID" -> {
                uuid = value
            }

            // Кол-во вхождений меток в окно времени
            "RN" -> {
                countOccurrencesTagsInTimeWindow = value
            }

            "MJ$cellNumber" -> {
                major = value
            }

            // Пороговое значение количества вхождений меток в окно времени
            "LC" -> {
                thresholdValueCountTags = value.toIntOrNull()
            }

            // Пороговый уровень сигнала метки
            "RU" -> {
                thresholdSignalLevel = value.toIntOrNull()
            }

            // Количество меток с максимальным уровнем сигнала
            "MC" -> {
                countTagsWithMaxSignal = value.toIntOrNull()
            }

            // Размер окна времени
            "TW" -> {
                sizeTimeWindow = value.toIntOrNull()
            }

            // Фильтрация пакетов БС метки меньше порогового уровня сигнала
            "RF" -> {
                stateFilterInSignalLevel = value.toIntOrNull()
            }

            // Состояние фильтра
            "IS" -> {
                stateFilter = value.toIntOrNull()
            }

            else -> return false
        }
        // Reached by every matched branch, since only else returns false early.
        return true
    }
}
