package ru.peltera.config.ui.configurator.ble.td.td_menu.presenter

import ru.peltera.config.R

/** Размещает собой функции для, обработки ошибок возникающих на этапах установки пароля. */


/** События на неудачу установки пароля. */
internal suspend fun TdBleDeviceMenuPresenterImpl.onPasswordInstallFailure() {
    setProgressState(false)
    // The password is cleared and marked as not installed, so the failed value is not kept.
    passwordManager.changePassword("")
    passwordManager.changePasswordState(false)
    view?.apply {
        showSnackBar(R.string.password_install_failure, null)
    }
    startAutoUpdate()
}
