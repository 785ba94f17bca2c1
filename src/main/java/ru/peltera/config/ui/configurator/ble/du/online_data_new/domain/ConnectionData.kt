package ru.peltera.config.ui.configurator.ble.du.online_data_new.domain

/**
 * Both values are required and have no defaults, so callers must supply each one.
 */
data class ConnectionData(
    /** Уровень сигнала */
    val rssiLevel: Int,
    /** Статус соединения - подключено ли устройство к приложению */
    val isConnected: Boolean
)
