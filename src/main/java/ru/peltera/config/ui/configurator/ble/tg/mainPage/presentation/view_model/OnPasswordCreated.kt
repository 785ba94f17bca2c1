/*
 * Stores a newly created password once the create-password command succeeds, and switches the
 * screen to the entered-password state with a success dialog.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.R
import ru.peltera.config.internal.manager.PasswordManager
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.model.state.UiScreenState

internal suspend fun TgMainPageViewModel.onPasswordCreated(event: BleCommandEvent) {
    // The cast assumes the event carries a BleCmdCreatePassword, and any other command type throws
    // ClassCastException here.
    val password = (event.command as BleCmdCreatePassword).password
    screenContent.currentPassword = password
    passwordManager.changePasswordState(true)
    passwordManager.changePassword(password)
    stateLoaderView(false, R.string.readings_settings)
    setPasswordState(PasswordManager.PasswordState.ALREADY_ENTER)
    _state.emit(UiScreenState.DialogAfterCommand(R.string.successfully))
}
