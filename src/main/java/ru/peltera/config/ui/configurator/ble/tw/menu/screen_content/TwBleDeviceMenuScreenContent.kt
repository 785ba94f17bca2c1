package ru.peltera.config.ui.configurator.ble.tw.menu.screen_content

import ru.peltera.config.internal.util.tdBleSupportConversionToLitres
import ru.peltera.config.internal.util.getMaxLevel
import ru.peltera.config.internal.util.formatFirmwareVersion
import ru.peltera.config.internal.util.utilToString
import ru.peltera.config.model.response_ble.td.BleTdOnlineDataModel

/**
 * State of the menu screen. Text fields show "..." until a full data response arrives.
 */
class TwBleDeviceMenuScreenContent {

    /** идёт загрузка */
    var isLoading: Boolean = false

    /** есть ли связь с датчиком */
    var isCommunicationWithSensor: Boolean = false

    /** версии прошивки в формате Integer */
    var firmwareVersionInt: Int? = null

    /** версии прошивки */
    var firmwareVersion: String = "..."

    /** серийный номер */
    var serialNumber: String = "..."

    /** уровень сигнала */
    var rssi: Int = 100

    /** поддерживается ли прошивка с переводом ед. передаваемых данных */
    var isSupportedConversionLitres = false
        /**
         * Set only by updateByAllDataResponse, derived from the firmware version.
         */
        private set

    /** максимальное значение уровня топлива */
    var fuelLevelMaxProgress: Int = 1023

    /** напряжение на VBAT */
    var vbat: String = "..."

    /** MAC-адрес */
    var macAddress: String = "..."

    /** значение VBAT батареи */
    var vbaBattery: Float? = null

    /** установлено ли соединение */
    var isConnected = true

    /** стандартная строка, когда информация ещё не дошла */
    private val defaultString = "..."

    /**
     * обновляет данные
     */
    fun updateByAllDataResponse(response: BleTdOnlineDataModel) {

        // The placeholder string is passed as the fallback for the serial number.
        serialNumber = response.serialNumber.utilToString(defaultString)

        firmwareVersion = formatFirmwareVersion(response.fwVersion)
        // The raw number is kept alongside the formatted text for callers that need the numeric
        // version.
        firmwareVersionInt = response.fwVersion

        vbat = response.vbat.utilToString(defaultString)
        vbaBattery = response.vbat

        isSupportedConversionLitres =
            tdBleSupportConversionToLitres(response.fwVersion)

        // When mode is null, the maximum stays at the default of 1023.
        fuelLevelMaxProgress = response.mode?.getMaxLevel(response.fwVersion) ?: 1023
    }

    /**
     * Обновляет данные об уровне RSSI
     */
    fun updateRssiData(rssi: Int) {

        this.rssi = rssi
    }
}
