/*
 * Asks the screen to show the password-entry dialog by emitting StateDialogPasswordNeededEnter
 * into _state, a suspending call made from a coroutine.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.view_model

import ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.state.UiStateBsBle

internal suspend fun BsBleReaderSettingsViewModel.emitFilterPasswordNeededEnter() {
    _state.emit(UiStateBsBle.StateDialogPasswordNeededEnter)
}
