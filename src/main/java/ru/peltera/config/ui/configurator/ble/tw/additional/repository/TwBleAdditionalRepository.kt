package ru.peltera.config.ui.configurator.ble.tw.additional.repository

import android.content.Context
import ru.peltera.config.internal.service.bluetooth.BleServiceOnCallback

/**
 * Exposes the stored password-install flag and queues the check for whether a sensor password is
 * installed.
 */
/**
 * Builds the repository used by the presenters: `TwBleAdditionalRepository(applicationContext)`.
 */
fun TwBleAdditionalRepository(applicationContext: Context): TwBleAdditionalRepository = TwBleAdditionalRepositoryImpl(applicationContext)

interface TwBleAdditionalRepository {
    /** Возвращает сохранённый флаг установки пароля на сенсоре */
    fun getBleSensorPasswordInstallState(): Boolean

    /** Отправка команды BleCmdCheckPasswordIsInstall; action вызывается перед отправкой */
    fun sendCmdCheckPasswordInstall(
        bluetoothService: BleServiceOnCallback?,
        action: (() -> Unit)? = null
    )
}
