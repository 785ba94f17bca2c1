package ru.peltera.config.ui.configurator.ble.tw.additional.repository

import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback

/**
 * Exposes the stored password-install flag and queues the check for whether a sensor password is
 * installed.
 */
interface TwBleAdditionalRepository {
    /** Возвращает сохранённый флаг установки пароля на сенсоре */
    val bleSensorPasswordInstallState: Boolean

    /** Отправка команды BleCmdCheckPasswordIsInstall; action вызывается перед отправкой */
    fun sendCmdCheckPasswordInstall(
        bluetoothService: BleServiceOnCallback?,
        action: (() -> Unit)? = null
    )
}
