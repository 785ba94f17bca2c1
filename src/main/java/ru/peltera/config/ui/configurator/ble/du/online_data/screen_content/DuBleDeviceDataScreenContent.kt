/*
 * Holds the mutable state the device-data screen renders: loading, sensor-communication and
 * connection flags, plus the latest readings from the device. Readings start as null until
 * updateByAllDataResponse copies them from a full-data response in one step. RSSI is updated on
 * its own and starts at 150. Each flag has a pair of setters and a read accessor, and nothing here
 * validates or resets values.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data.screen_content

import ru.peltera.config.model.response_ble.du.BleDUAllData

class DuBleDeviceDataScreenContent {

    private var isCommunicatedWithSensor = false

    fun isCommunicatedWithSensor() = isCommunicatedWithSensor

    private var isLoading = false

    fun isLoading() = isLoading

    /**
     * Starts true, so the screen is treated as connected until deviceIsDisconnected is called.
     */
    private var isConnected = true

    fun isConnected() = isConnected

    /**
     * Серийный номер прибора
     * */
    private var serialNumber: Int? = null

    fun getSerialNumber() = serialNumber

    /**
     * Версия прошивки прибора
     * */
    private var firmwareVersion: Int? = null

    fun getFirmwareVersion() = firmwareVersion

    /**
     * Угол прибора
     * */
    private var angleValue: Int? = null

    fun getAngleValue() = angleValue

    /**
     * Флаг тревоги
     * */
    private var eventTrigger: Int? = null

    fun getEventTrigger() = eventTrigger

    /**
     * Текущий режим работы прибора
     * */
    private var modeValue: Int? = null

    fun getModeValue() = modeValue

    /**
     * Текущее значение батареи
     * */
    private var vbatValue: Float? = null

    fun getVbatValue() = vbatValue

    /**
     * Идентификатор прибора
     */
    private var idValue: String? = null

    fun getIdValue() = idValue

    /**
     * Качество канала связи
     * */
    private var rssiValue: Int = 150

    fun getRssiValue() = rssiValue

    /**
     * Overwrites every reading except RSSI from the response, and earlier values are not kept.
     */
    fun updateByAllDataResponse(response: BleDUAllData) {

        serialNumber = response.serialNumber

        firmwareVersion = response.fwVersion

        vbatValue = response.vbat

        angleValue = response.angle

        modeValue = response.mode

        eventTrigger = response.triggerEvent

        idValue = response.deviceId

    }

    /**
     * Accepts any integer without checks.
     */
    fun updateRssiValue(data: Int) {
        rssiValue = data
    }


    fun startLoading() {
        isLoading = true
    }

    fun stopLoading() {
        isLoading = false
    }

    fun startCommunicatingWithSensor() {
        isCommunicatedWithSensor = true
    }

    fun stopCommunicatingWithSensor() {
        isCommunicatedWithSensor = false
    }

    fun deviceIsConnected() {
        isConnected = true
    }

    fun deviceIsDisconnected() {
        isConnected = false
    }

}
