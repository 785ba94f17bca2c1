/*
 * Reports a rejected value in the delete-password step by emitting a DialogAfterCommand that
 * carries the incorrect_value string into _state.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model

import ru.peltera.config.R
import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.state.UiStateBsBle

internal suspend fun BsBleReaderSettingsViewModel.emitDeletePasswordIncorrectValue() {
    _state.emit(UiStateBsBle.DialogAfterCommand(R.string.incorrect_value))
}
