/*
 * On a wrong-password response, stops progress, clears the stored password, shows an error
 * snackbar and restarts auto-update.
 */
package ru.peltera.config.ui.configurator.ble.td.td_menu.presenter

import ru.peltera.config.R

internal suspend fun TdBleDeviceMenuPresenterImpl.completeResponseWrongPassword() {
    setProgressState(false)
    passwordManager.changePassword("")
    // The state stays true even though the stored password was just replaced.
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.enter_wrong_password, null)

    //Активировать автообновление
    startAutoUpdate()
}
