/*
 * Opens the settings screen with the firmware version taken from the current connected screen
 * state, then asks the password manager to change the password to "0".
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation

import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.state.UiState
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.udf.DuBleMainUiEvent

internal class SettingsChangePasswordEvent(
    private val viewModel: DuBleSensorViewModel
)  {

    suspend operator fun invoke() {
        viewModel._uiEvents.send(
            DuBleMainUiEvent.NavToSettingsScreen(
            fwVersion = firmware
        ))

        viewModel.passwordManager.changePassword("0")
    }

    /**
     * Requires the screen state to be UiState.Connected; any other state makes the cast throw
     * ClassCastException.
     */
    private val firmware: Int
        get() {
            val uiState = viewModel._screenUiState.value
            return (uiState as UiState.Connected).commonData.firmware
        }

}
