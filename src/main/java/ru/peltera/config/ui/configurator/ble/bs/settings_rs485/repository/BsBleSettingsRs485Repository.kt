package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.repository

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback

/**
 * Репозиторий экрана настройки RS-485 по BLE.
 * Во всех командах action вызывается перед постановкой команды в очередь.
 */
interface BsBleSettingsRs485Repository {

    /** Возвращает состояние наличия установленного пароля в датчиках БС. */
    val sensorPasswordInstallState: Boolean

    /** Отправка команды ввода пароля. */
    fun sendCmdEnterPassword(bluetoothService: BleServiceOnCallback?, password: String, actionId: Int, action: (() -> Unit)? = null)

    /** Отправка команды создания пароля. */
    fun sendCmdCreatePassword(bluetoothService: BleServiceOnCallback?, password: String, actionId: Int, action: (() -> Unit)? = null)

    /** Отправка команды для получения конфигурации плат LLS. */
    fun sendCmdGetLlsConfig(bluetoothService: BleServiceOnCallback?, isFirstRequest: Boolean, action: (() -> Unit)? = null)

    /** Отправка команды для включения платы. */
    fun sendCmdEnableLlsParam(bluetoothService: BleServiceOnCallback?, llsParamSetId: Int, password: String?,
                                        cellNumber: Int, networkAddress: Int, cellFunction: Int,
                                        sensorCellNumber: Int, action: (() -> Unit)? = null)

    /** Отправка команды изменения сетевого адреса платы. */
    fun sendCmdChangeLlsParam(bluetoothService: BleServiceOnCallback?, llsParamSetId: Int, password: String?,
                                        cellNumber: Int, networkAddress: Int, action: (() -> Unit)? = null)

    /** Отправка команды для отключения платы. */
    fun sendCmdDisableLlsParam(bluetoothService: BleServiceOnCallback?, llsParamSetId: Int, password: String?, cellNumber: Int, action: (() -> Unit)? = null)

    /** Отправка команды для получения всех данных от датчика I5. */
    fun sendCommandGetAllDataFromI5Sensor(bluetoothService: BleServiceOnCallback?, isFirstRequest: Boolean, action: (() -> Unit)? = null)
}
