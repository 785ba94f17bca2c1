/*
 * Holds the values shown on the tag screen. Device readings arrive in bulk from a
 * BleRespTgGetCellAllData response, while the RSSI, name, connection flag, password state and
 * entered password are set one at a time. Fields are written only through the update and set
 * methods and read through explicit getters. Both the bulk update and setMode write mode, so
 * whichever runs last decides its value.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.screen_content

import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.response_ble.tag.BleRespTgGetCellAllData

class TgBleScreenContent {
    // БЛОК ПЕРЕМЕННЫХ ЭКРАННОЙ ФОРМЫ
    var isLoading: Boolean = false
        private set
    var isConnected = true //изначально прилетаем на экран связанные
        private set

    /**
     * Starts as NEEDED_CREATE and changes only through setPasswordState.
     */
    private var passwordState = PasswordManager.PasswordState.NEEDED_CREATE

    /**
     * The getter is renamed on the JVM because the property's default getDeviceName would clash
     * with the explicit getDeviceName method below. Other public properties are renamed for the
     * same reason.
     */
    @get:JvmName("deviceNameValue")
    var deviceName: String? = null
        private set

    /**
     * Private properties like this get no JVM accessors, so the explicit get methods below are the
     * only way to read them from outside.
     */
    private var signalPower: Int? = null
        private set

    private var instanceId: String? = null
        private set

    private var namespaceID: String? = null
        private set

    private var uuidIBeacon: String? = null
        private set

    private var minorIBeacon: String? = null
        private set

    private var majorIBeacon: String? = null
        private set

    private var eddystoneUrl: String? = null
        private set

    private var intervalAdvertising: Int? = null
        private set

    private var levelSignalPower: Int? = null
        private set

    @get:JvmName("firmwareVersionValue")
    var firmwareVersion: Int? = null
        private set

    @get:JvmName("vbatValueValue")
    var vbatValue: Float? = null
        private set

    /**
     * Holds 150 until updateRssiValue is first called.
     */
    private var rssiValue: Int = 150
        private set

    private var serialNumber: String? = null
        private set

    private var deviceType: Int? = null
        private set

    @get:JvmName("shamePrefixValue")
    var shamePrefix: Int? = null
        private set

    /**
     * Both accessors are renamed because the explicit getCurrentPassword and setCurrentPassword
     * methods exist. The setter stays public, unlike the other properties.
     */
    @get:JvmName("currentPasswordValue")
    @set:JvmName("currentPasswordSet")
    var currentPassword: String? = null
    @get:JvmName("modeValue")
    var mode: Int? = null
        private set

    //методы для изменения переменных
    fun updateByAllDataResponse(response: BleRespTgGetCellAllData) {
        // Each call replaces all fifteen fields below with the response's values. deviceName,
        // rssiValue, isConnected and the password fields are left unchanged.
        serialNumber = response.serialNumber
        firmwareVersion = response.fwVersion
        vbatValue = response.vbat
        deviceType = response.deviceType
        minorIBeacon = response.minorIBeacon
        namespaceID = response.namespaceID
        intervalAdvertising = response.intervalAdvertising
        signalPower = response.signalPower
        levelSignalPower = response.levelSignalPower
        majorIBeacon = response.majorIBeacon
        uuidIBeacon = response.uuidIBeacon
        eddystoneUrl = response.eddystoneUrl
        instanceId = response.instanceId
        mode = response.mode
        shamePrefix = response.shamePrefix
    }

    fun updateRssiValue(data: Int) {
        rssiValue = data
    }
    fun updateDeviceName(name: String){
        deviceName = name
    }

    fun deviceIsConnected(){
        isConnected=true
    }

    // пароль — только цифры и не из одних нулей
    fun validatePassword(password: String, onValid: (String) -> Unit, onInvalid: () -> Unit) {
        // The lookahead rejects input made only of zeros, and \d+ then requires one or more digits
        // 0-9. For example, "0012" passes, while "000", "" and "12a" fail.
        val numberRegex = "^(?!0+$)\\d+$".toRegex()
        // Exactly one callback runs, synchronously, before this method returns.
        if (numberRegex.matches(password)) onValid(password)
        else onInvalid()
    }

    fun getRssiValue(): Int {
        return rssiValue
    }

    fun getVbatValue(): Float? {
        return vbatValue
    }

    fun getMajorIBeacon(): String? {
        return majorIBeacon
    }

    fun getMinorIBeacon(): String? {
        return minorIBeacon
    }

    fun getUuidIBeacon(): String? {
        return uuidIBeacon
    }

    fun getEddystoneUrl(): String? {
        return eddystoneUrl
    }

    fun getIntervalAdvertising(): Int? {
        return intervalAdvertising
    }

    fun getLevelSignalPower(): Int? {
        return levelSignalPower
    }

    fun getSignalPower(): Int? {
        return signalPower
    }

    fun getInstanceId(): String? {
        return instanceId
    }

    fun getNamespaceID(): String? {
        return namespaceID
    }

    fun getSerialNumber(): String?{
        return serialNumber
    }

    fun getFirmwareVersion(): Int?{
        return firmwareVersion
    }

    fun getDeviceName(): String?{
        return deviceName
    }

    fun getDeviceType():Int? {
        return deviceType
    }

    fun getShamePrefix(): Int?{
        return shamePrefix
    }

    fun getPasswordState(): PasswordManager.PasswordState{
        return passwordState
    }

    fun getCurrentPassword(): String?{
        return currentPassword
    }

    fun getMode(): Int?{return mode}
    /**
     * Lets callers change mode despite its private setter. The next updateByAllDataResponse call
     * overwrites it with the response's mode.
     */
    fun setMode(mode: Int?){this.mode=mode}

    fun setPasswordState(state: PasswordManager.PasswordState){
        this.passwordState = state
    }

    /**
     * Does the same as assigning the public currentPassword property. A null value clears the
     * stored password.
     */
    fun setCurrentPassword(currentPassword: String?){
        this.currentPassword = currentPassword
    }
}
