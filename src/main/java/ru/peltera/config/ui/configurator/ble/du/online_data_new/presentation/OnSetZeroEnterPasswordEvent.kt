/*
 * Asks the screen to show the enter-password prompt, sending NeedEnterPassword only while the
 * password manager reports that a password must be entered; otherwise it returns without sending
 * anything.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation

import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.udf.DuBleMainUiEvent

internal class OnSetZeroEnterPasswordEvent(private val viewModel: DuBleSensorViewModel) {

    suspend operator fun invoke() {
        if (!viewModel.passwordManager.neededEnterPassword()) {
            return
        }

        viewModel._uiEvents.send(DuBleMainUiEvent.NeedEnterPassword)

        viewModel._uiEvents.send(DuBleMainUiEvent.NeedEnterPassword)
    }

}
