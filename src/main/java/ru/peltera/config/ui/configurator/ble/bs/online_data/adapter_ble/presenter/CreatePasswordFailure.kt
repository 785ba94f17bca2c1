/*
 * Reacts to a failed password creation: clears progress, empties the stored password, sets its
 * state false, shows a snackbar, then calls startAutoUpdateData.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.presenter

import ru.peltera.config.R

internal class CreatePasswordFailure(
    private val presenter: BsBleOnlineDataPresenterImpl) {

    fun run() {
        presenter.setProgressState(false)
        presenter.passwordManager.changePassword("")
        presenter.passwordManager.changePasswordState(false)
        presenter.view?.showSnackBar(R.string.password_install_failure, null)
        presenter.startAutoUpdateData()
    }
}
