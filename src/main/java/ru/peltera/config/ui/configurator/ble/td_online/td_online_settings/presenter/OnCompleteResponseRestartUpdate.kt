/*
 * After a restart-update response, clears the communicating-with-sensor flag and restarts
 * optional-data auto-update, without parsing anything or touching the view.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.presenter

internal class OnCompleteResponseRestartUpdate(
    private val presenter: TdOnlineBleSettingsPresenterImpl
) {
    suspend operator fun invoke() {
        presenter.setCommunicatedWithSensorState(false)
        presenter.startAutoUpdateOptionalData()
    }
}
