/*
 * Turns one-shot UI events into alert dialogs. Used as the collector of an event flow, it matches
 * each emitted event and calls the shared AlertDialogState with a message and a tag string. Events
 * of other types are ignored.
 */
package ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.component

import kotlinx.coroutines.flow.FlowCollector
import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.du.change_mode.presentation.component.AlertDialogState
import ru.peltera.config.ui.configurator.ble.tdq.online_data.presentation.model.udf.TdQBleMainUiEvent

/** Подписывается на диалоги (ввод пароля, создание пароля, информационные диалоги). */
internal class MainStateDialogEventCollector(
    private val dialogState: AlertDialogState,
) : FlowCollector<TdQBleMainUiEvent> {
    override suspend fun emit(value: TdQBleMainUiEvent) {
        when (value) {
            TdQBleMainUiEvent.NeedEnterPassword ->
                dialogState.show(R.string.sensor_have_password, "DIALOG_ENTER_PASSWORD")
            // Uses the same message resource as the enter-password case; only the tag differs.
            TdQBleMainUiEvent.NeedCreatePassword ->
                dialogState.show(R.string.sensor_have_password, "DIALOG_CREATE_PASSWORD")
            is TdQBleMainUiEvent.Success ->
                dialogState.show(value.message, "DIALOG_WITH_INFO")
            else -> Unit
        }
    }
}
