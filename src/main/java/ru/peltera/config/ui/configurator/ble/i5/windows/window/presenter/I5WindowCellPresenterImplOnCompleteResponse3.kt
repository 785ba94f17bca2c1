/*
 * Clears the stored password and its state flag, then requests the window mode from the
 * repository.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.presenter

internal suspend fun I5WindowCellPresenterImpl.onCompleteResponse3(){
    passwordManager.changePasswordState(false)
    passwordManager.changePassword("")
    repository.getWindowMode(sensorService){
        view?.showProgress()
    }
}
