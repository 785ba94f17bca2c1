/*
 * Handles the sensor accepting an entered password: stores it, marks it set, notifies the user and
 * hands the command's actionId onward.
 */
package ru.peltera.config.ui.configurator.ble.du.menu.presenter

import android.annotation.SuppressLint
import ru.peltera.config.R
import ru.peltera.config.model.command_ble.BleCmdEnterPassword
import ru.peltera.config.model.events.BleCommandEvent

/**
 * Сенсор принял введённый пароль, сохраняем его
 * */
@SuppressLint("MissingPermission")
internal suspend fun DuBleDeviceMenuPresenterImpl.onCompleteResponse3(event: BleCommandEvent) {
    setProgressState(false)
    // The cast requires event.command to be a BleCmdEnterPassword; any other command throws
    // ClassCastException.
    passwordManager.changePassword((event.command as BleCmdEnterPassword).password)
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.password_is_enter)
    handleActionAfterPasswordEnter((event.command as BleCmdEnterPassword).actionId)
}
