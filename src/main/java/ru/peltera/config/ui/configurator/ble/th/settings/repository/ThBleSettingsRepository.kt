package ru.peltera.config.ui.configurator.ble.th.settings.repository

/**
 * Интерфейс репозитория для взаимодействия со слоем абстракции данных.<br></br>
 * Предоставляет присенторам
 */
interface ThBleSettingsRepository {

    /** @return состояние обновления значения пароля */
    val sensorPasswordInstallState: Boolean

}
