/*
 * Finishes an accepted password entry: it stops the progress indicator, stores the entered
 * password, marks it as set, confirms it to the user, and continues the action the request
 * carried.
 */
package ru.peltera.config.ui.configurator.ble.td_online.black_box.main.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

internal fun TdOnlineBleBlackBoxPresenterImpl.applyEnteredPassword(event: BleCommandEvent) {
    setProgressState(false)
    passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.password_is_enter, null)
    handleActionId((event.command as BleCmdEnterPassword).actionId)
}
