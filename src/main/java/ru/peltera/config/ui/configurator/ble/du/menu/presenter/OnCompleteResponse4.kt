/*
 * Handles a wrong-password reply: discards the stored password while keeping the password state
 * marked as set, shows a message and restarts auto-update.
 */
package ru.peltera.config.ui.configurator.ble.du.menu.presenter

import android.annotation.SuppressLint
import ru.peltera.config.R

/**
 * Введён неверный пароль, сбрасываем сохранённый пароль
 * */
@SuppressLint("MissingPermission")
internal suspend fun DuBleDeviceMenuPresenterImpl.onCompleteResponse4() {
    setProgressState(false)
    passwordManager.changePassword("")
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.enter_wrong_password)
    startAutoUpdate()
}
