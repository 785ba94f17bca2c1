package ru.peltera.config.ui.configurator.ble.du.online_data_new.domain

/**
 * All four fields are required. A Connected state therefore always carries every group.
 */
data class DuBleSensorData(
    val isAutoUpdate: Boolean,
    /** Данные подключения */
    val connectionData: ConnectionData,
    /** Статические данные */
    val staticData: StaticData,
    /** Динамические данные */
    val dynamicData: DynamicData
)
