/*
 * Reacts to a rejected password entry: clears progress, empties the stored password, sets its
 * state true, shows a snackbar, then calls startAutoUpdateData.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.presenter

import ru.peltera.config.R

internal class EnterPasswordFailure(
    private val presenter: BsBleOnlineDataPresenterImpl) {

    fun run() {
        presenter.setProgressState(false)
        presenter.passwordManager.changePassword("")
        presenter.passwordManager.changePasswordState(true)
        presenter.view?.showSnackBar(R.string.enter_wrong_password, null)
        presenter.startAutoUpdateData()
    }
}
