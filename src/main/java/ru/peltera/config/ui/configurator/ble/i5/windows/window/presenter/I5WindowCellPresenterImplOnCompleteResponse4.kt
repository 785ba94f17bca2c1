/*
 * Sets the password state true, asks for the password when the manager says one is needed, then
 * requests the window mode.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.presenter

import ru.peltera.config.R

internal suspend fun I5WindowCellPresenterImpl.onCompleteResponse4(){
    passwordManager.changePasswordState(true)
    if (passwordManager.neededEnterPassword()) {
        view?.showDialogIsPasswordInstall("DIALOG.PASSWORD_IS_INSTALL", R.string.sensor_have_password)
    }
    repository.getWindowMode(sensorService){
        view?.showProgress()
    }
}
