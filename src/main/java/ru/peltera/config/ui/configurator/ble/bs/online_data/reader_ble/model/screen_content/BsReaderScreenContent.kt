/*
 * Holds the state the reader screen displays, filled in from BLE responses.
 * updateByAllDataResponse copies the full data response field by field and keeps the response
 * itself, which firmwareVersion reads from. updateByActiveTagsResponse only replaces the tag list.
 * Most fields have private setters, so they change only through these methods, while groupFilter,
 * groupTags, cell, currentPassword and passwordState stay writable from outside. Until the first
 * response arrives the defaults stand, for example rssiValue 150 and isConnected true.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.model.screen_content

import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.response_ble.bs_reader.BleRespBsReaderGetActiveTagsData
import ru.peltera.config.model.response_ble.bs_reader.BleRespBsReaderGetAllData
import ru.peltera.config.model.response_ble.bs_reader.BleRespBsReaderGetCellAllData
import ru.peltera.config.model.response_ble.bs_reader.BsReaderBleCell

class BsReaderScreenContent {

    var isLoading = false
        private set

    var isConnected = true
        private set

    var deviceName: String? = null
        private set

    var rssiValue: Int = 150
        private set

    var index : Int = 0
        private set

    var serialNumber: String? = null
        private set

    var deviceType: Int? = null
        private set

    var dividerMessage: Boolean? = false
        private set

    var minor: String? = null
        private set

    var uuid: String? = null
        private set

    var stateFilterInSignalLevel : Int? = null
        private set

    var sizeTimeWindow : Int? = null
        private set

    var major: String? = null
        private set

    var countOccurrencesTagsInTimeWindow : Int? = null
        private set

    var thresholdValueCountTags : Int? = null
        private set

    var thresholdSignalLevel : Int? = null
        private set

    var countTagsWithMaxSignal : Int? = null
        private set

    var stateFilter : Int? = null
        private set

    var groupFilter: List<BsReaderBleCell> = emptyList()

    var groupTags: List<BsReaderBleCell> = emptyList()

    /**
     * Computed from the last stored response on each read, so it is null until
     * updateByAllDataResponse has run once.
     */
    val firmwareVersion: Int?
        get() = lastCellsDataResponse?.bleBaseFirmwareVersion

    var cell: BleRespBsReaderGetCellAllData? = null

    var currentPassword: String? = null

    var lastCellsDataResponse: BleRespBsReaderGetAllData? = null
        private set

    /**
     * Stays NEEDED_CREATE until code outside this class assigns another state.
     */
    var passwordState = PasswordManager.PasswordState.NEEDED_CREATE

    /**
     * Each call overwrites every copied field, including groupFilter, which takes the response's
     * active cells. Fields the response does not carry, such as deviceName, rssiValue, index,
     * minor and major, keep their current values.
     */
    fun updateByAllDataResponse(allDataResponse: BleRespBsReaderGetAllData) {
        lastCellsDataResponse = allDataResponse
        serialNumber = allDataResponse.bleBaseSerialNumber.toString()
        deviceType = allDataResponse.deviceType
        uuid = allDataResponse.toString()
        countTagsWithMaxSignal = allDataResponse.countTagsWithMaxSignal
        sizeTimeWindow = allDataResponse.sizeTimeWindow
        countOccurrencesTagsInTimeWindow = allDataResponse.countOccurrencesTagsInTimeWindow
        thresholdValueCountTags = allDataResponse.thresholdValueCountTags
        thresholdSignalLevel = allDataResponse.thresholdSignalLevel
        countTagsWithMaxSignal = allDataResponse.countTagsWithMaxSignal
        stateFilter = allDataResponse.stateFilter
        dividerMessage = allDataResponse.dividerMessage
        groupFilter = allDataResponse.activeCells
        stateFilterInSignalLevel = allDataResponse.stateFilterInSignalLevel
    }

    /**
     * Touches only groupTags, so it can run before or after the full data update without wiping
     * that update's fields.
     */
    fun updateByActiveTagsResponse(allDataResponseWithTags: BleRespBsReaderGetActiveTagsData) {
        groupTags = allDataResponseWithTags.activeTags
    }

    fun updateDeviceName(name: String) {
        deviceName = name
    }

    fun deviceIsConnected() {
        isConnected = true
    }

    // Password must consist of digits only and must not be all zeros
    fun validatePassword(password: String, onValid: (String) -> Unit, onInvalid: () -> Unit) {
        // The negative lookahead rejects strings made only of zeros, and \d+ needs at least one
        // ASCII digit. For example "1234" and "0012" are valid, while "0000", "" and "12a" are
        // invalid. Exactly one of the two callbacks runs, synchronously.
        if (password.matches(Regex("^(?!0+\$)\\d+\$"))) onValid(password) else onInvalid()
    }
}
