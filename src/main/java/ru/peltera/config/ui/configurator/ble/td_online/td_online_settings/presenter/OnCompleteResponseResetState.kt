/*
 * After a reset-state response, clears the communicating-with-sensor flag and then sends a new
 * get-all-data command.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.presenter

internal class OnCompleteResponseResetState(
    private val presenter: TdOnlineBleSettingsPresenterImpl
) {
    suspend operator fun invoke() {
        presenter.setCommunicatedWithSensorState(false)
        presenter.sendCmdGetAllData()
    }
}
