/*
 * On a wrong password, hides progress, clears the stored password, warns the user and restarts the
 * periodic refresh.
 */
package ru.peltera.config.ui.configurator.ble.th.device_data.presenter

import ru.peltera.config.R

fun ThDeviceDataPresenterImpl.completeResponseWrongPassword(){
    setProgressState(isShowProgress = false)
    passwordManager.changePassword("")
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.enter_wrong_password, null)
    startAutoUpdateData()
}
