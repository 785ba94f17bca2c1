/*
 * On a wrong password, clears the stored password but leaves the password state true, then reports
 * the error.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional.presenter

import ru.peltera.config.R

internal fun TwBleAdditionalPresenterImpl.onWrongPassword() {
    setProgressState(false)
    passwordManager.changePasswordState(true)
    passwordManager.changePassword("")
    view?.showSnackBar(R.string.enter_wrong_password, null)
}
