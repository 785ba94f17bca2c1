/*
 * Routes one sensor-screen action, fixed at construction, to its response. Navigation actions send
 * a one-off event through the view model's event channel, settings defers to the view model, and
 * set-zero hands password callbacks to the password manager. Actions that match no branch do
 * nothing.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation

import kotlinx.coroutines.CoroutineScope
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.udf.DuBleMainUiAction
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.udf.DuBleMainUiEvent

internal class OnActionHandler(
    private val action: DuBleMainUiAction,
    private val viewModel: DuBleSensorViewModel
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        if (action == DuBleMainUiAction.OnSetZeroClick) {
            // The three handlers cover the initial password check, the enter-password prompt and
            // the confirmed password; the scope lets the first two launch coroutines that send
            // their events.
            viewModel.passwordManager.controlState(
                OnSetZeroPasswordStateHandler(viewModel, scope)::invoke,
                OnSetZeroEnterPasswordStateHandler(scope, viewModel)::invoke,
                OnSetZeroPasswordConfirmed(viewModel)::invoke,
            )

        } else if (action == DuBleMainUiAction.OnReferenceClick) {
            viewModel._uiEvents.send(DuBleMainUiEvent.NavToToReferenceScreen)

        } else if (action == DuBleMainUiAction.OnBackClick) {
            viewModel._uiEvents.send(DuBleMainUiEvent.NavBack)

        } else if (action == DuBleMainUiAction.OnCloseDialogClick) {
            // Closing the dialog needs no event
        } else if (action == DuBleMainUiAction.OnAdditionalFeaturesClick) {
            viewModel._uiEvents.send(DuBleMainUiEvent.NavToAdditionalFeaturesScreen)

        } else if (action == DuBleMainUiAction.OnSettingsClick) {
            viewModel.settingsClick()
        }
    }

}
