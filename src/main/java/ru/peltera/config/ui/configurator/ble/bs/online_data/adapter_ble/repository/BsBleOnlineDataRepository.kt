package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.repository

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback

/**
 * Sends BLE commands for the base station screen. In the shown implementation a null
 * bluetoothService makes every send a no-op and skips action. Otherwise action runs before the
 * command is queued. sendCmdDetachSensor has no default for action, so callers must pass it, even
 * as null.
 */
interface BsBleOnlineDataRepository {

    /**
     * The shown implementation reads a stored preference on each access, not the sensor.
     */
    val bleSensorPasswordInstallState: Boolean

    /** Запросить в датчике проверку его состояния, установлен ли на нем пароль (датчик создан или нет). */
    fun sendCmdCheckPasswordInstall(bluetoothService: BleServiceOnCallback?,
                                    action: (() -> Unit)? = null)

    /**
     * Команда на ввод пароля в датчик.
     * @param password Пароль.
     * @param actionId ид действия, чтоб дать знать view, какое действие далось корректно.
     */
    fun sendCmdEnterPassword(bluetoothService: BleServiceOnCallback?,
                             password: String,
                             actionId: Int,
                             action: (() -> Unit)? = null)

    /**
     * Команда на создание пароля в датчике.
     * @param password Пароль.
     * @param actionId ид действия, чтоб дать знать view, какое действие далось корректно.
     */
    fun sendCmdCreatePassword(bluetoothService: BleServiceOnCallback?,
                              password: String,
                              actionId: Int,
                              action: (() -> Unit)? = null)

    /** Запросить все данные из датчика. */
    fun sendCommandGetAllData(bluetoothService: BleServiceOnCallback?,
                              isFirstRequest: Boolean,
                              action: (() -> Unit)? = null)

    /** Команда на подключение к базовой станции датчика по его ИД*/
    fun sendCmdAttachSensorByName(bluetoothService: BleServiceOnCallback?,
                                  password: String?,
                                  emptyCellNumber: Int,
                                  sensorName: String,
                                  action: (() -> Unit)? = null)

    /** Команда на подключение к базовой станции датчика по его MAC адресу*/
    fun sendCmdAttachSensorByMacAddress(bluetoothService: BleServiceOnCallback?,
                                         password: String?,
                                         emptyCellNumber: Int,
                                         macAddress: String,
                                         action: (() -> Unit)? = null)

    /** Команда на отключение датчика от ячейки в базовой станции. */
    fun sendCmdDetachSensor(bluetoothService: BleServiceOnCallback?,
                            password: String?,
                            cellNumber: Int,
                            action: (() -> Unit)?)
}
