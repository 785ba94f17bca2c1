/*
 * Clears the stored password but keeps the state true, then reports a wrong password and hides
 * progress.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.presenter

import ru.peltera.config.R

internal suspend fun I5WindowCellPresenterImpl.onCompleteResponse6(){
    passwordManager.changePassword("")
    passwordManager.changePasswordState(true)
    view?.showSnackBar(R.string.enter_wrong_password, null)
    view?.hideProgress()
}
