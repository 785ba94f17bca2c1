package ru.peltera.config.ui.configurator.ble.du.online_data_new.domain

/**
 * Состояние подключения устройства BLE ДУ
 */
sealed interface DuBleSensorConnectState {
    /** Подключен к устройству ДУ.
     * @param data Данные устройства
     */
    data class Connected(val data: DuBleSensorData) : DuBleSensorConnectState
    /** Отключен от устройства ДУ */
    object Disconnected : DuBleSensorConnectState
}
