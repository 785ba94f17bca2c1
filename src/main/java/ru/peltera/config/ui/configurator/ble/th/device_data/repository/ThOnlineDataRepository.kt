package ru.peltera.config.ui.configurator.ble.th.device_data.repository

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback

/**
 * In ThOnlineDataRepositoryImpl every method runs action just before the command is queued. A null
 * service skips both, so the call does nothing.
 */
interface ThOnlineDataRepository {

    /** Отправляет команду проверки, установлен ли пароль */
    fun sendCmdCheckPasswordInstall(
        bluetoothService: BleServiceOnCallback?,
        action: (() -> Unit)? = null
    )

    /**
     * Отправляет команду - ввод пароля
     * @param password - пароль доступа
     * @param actionId - идентификатор действия,
     * для которого требуется ввод пароля
     */
    fun sendCmdEnterPassword(
        bluetoothService: BleServiceOnCallback?,
        password: String,
        actionId: Int,
        action: (() -> Unit)? = null
    )

    /**
     * Отправляет команду чтения данных с устройства
     * за один запрос на чтение
     */
    fun sendCommandGetAllData(
        bluetoothService: BleServiceOnCallback?,
        action: (() -> Unit)? = null
    )

    /** Отправляет команду чтения данных с устройства */
    fun sendCommandGetOnlineData(
        bluetoothService: BleServiceOnCallback?,
        action: (() -> Unit)? = null
    )

    /** Отправляет команду синхронизации времени на устройстве */
    fun sendCmdSynchronizedTime(
        bluetoothService: BleServiceOnCallback?,
        password: String?,
        unixTime: Long,
        action: (() -> Unit)? = null
    )
}
