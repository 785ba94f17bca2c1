/*
 * Hides progress, clears the stored password, sets its state false and reports that installing it
 * failed.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.presenter

import ru.peltera.config.R

internal suspend fun I5WindowCellPresenterImpl.onCompleteResponse8(){
    view?.hideProgress()
    passwordManager.changePassword("")
    passwordManager.changePasswordState(false)
    view?.showSnackBar(R.string.password_install_failure, null)
}
