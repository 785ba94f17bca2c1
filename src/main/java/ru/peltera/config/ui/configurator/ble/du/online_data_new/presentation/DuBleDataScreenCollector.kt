/*
 * Routes the screen's one-time events to a dialog state, choosing the message and dialog tag for
 * each kind of event.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation

import kotlinx.coroutines.flow.Flow

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.AlertDialogState
import ru.peltera.config.ui.configurator.ble.du.online_data_new.presentation.model.udf.DuBleMainUiEvent

// Shows a dialog for each one-time event coming from the screen's event flow.
internal suspend fun collectOneTimeEvents(
    events: Flow<DuBleMainUiEvent>,
    dialogState: AlertDialogState
) {
    // collect suspends until the flow ends or the calling coroutine is cancelled, so the caller
    // must run this in a coroutine that lives as long as the screen.
    events.collect { event ->
        when {
            // Both password events show the same message and differ only in their tag.
            event == DuBleMainUiEvent.NeedEnterPassword ->
                dialogState.show(R.string.sensor_have_password, "DIALOG_ENTER_PASSWORD")
            event == DuBleMainUiEvent.NeedCreatePassword ->
                dialogState.show(R.string.sensor_have_password, "DIALOG_CREATE_PASSWORD")
            // Success brings its own message, and any other event falls through the when and shows
            // nothing.
            event is DuBleMainUiEvent.Success ->
                dialogState.show(event.message, "DIALOG_WITH_INFO")
        }
    }
}
