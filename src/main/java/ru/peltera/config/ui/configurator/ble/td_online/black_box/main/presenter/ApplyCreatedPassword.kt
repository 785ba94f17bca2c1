/*
 * Finishes a successful password creation: it stops the progress indicator, stores the new
 * password, marks a password as set, shows a confirmation, and then continues the action the
 * request carried.
 */
package ru.peltera.config.ui.configurator.ble.td_online.black_box.main.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent

internal fun TdOnlineBleBlackBoxPresenterImpl.applyCreatedPassword(event: BleCommandEvent) {
    setProgressState(false)
    passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.password_install_successfully, null)
    // The action id comes from the command, so it is handled only after the password has been
    // stored.
    handleActionId((event.command as BleCmdCreatePassword).actionId)
}
