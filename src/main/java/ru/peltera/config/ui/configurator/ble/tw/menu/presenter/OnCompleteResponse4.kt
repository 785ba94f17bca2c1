/*
 * Stores an empty password but keeps password state true, then shows the wrong-password snackbar.
 * It restarts auto-update instead of running handleActionAfterPasswordEnter.
 */
package ru.peltera.config.ui.configurator.ble.tw.menu.presenter

import ru.peltera.config.R

class OnCompleteResponse4 (private val presenter: TwBleDeviceMenuPresenterImpl){
    suspend operator fun invoke() {
        presenter.setProgressState(false)
        presenter.passwordManager.changePassword("")
        presenter.passwordManager.changePasswordState(true)

        presenter.view?.showSnackBar(R.string.enter_wrong_password, null)
        presenter.startAutoUpdate()
    }
}
