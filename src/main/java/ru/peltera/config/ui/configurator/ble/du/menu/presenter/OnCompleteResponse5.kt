/*
 * Handles successful password creation on the sensor: stores the new password from the command,
 * marks it set, notifies the user and hands the command's actionId onward.
 */
package ru.peltera.config.ui.configurator.ble.du.menu.presenter

import android.annotation.SuppressLint
import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdCreatePassword
import ru.peltera.config.model.events.BleCommandEvent

/**
 * Пароль на сенсоре успешно установлен, сохраняем его
 * */
@SuppressLint("MissingPermission")
internal suspend fun DuBleDeviceMenuPresenterImpl.onCompleteResponse5(event: BleCommandEvent) {
    setProgressState(false)
    // The cast requires event.command to be a BleCmdCreatePassword; any other command throws
    // ClassCastException.
    passwordManager.changePassword((event.command as BleCmdCreatePassword).password)
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.password_install_successfully)
    handleActionAfterPasswordEnter((event.command as BleCmdCreatePassword).actionId)
}
