/*
 * Calls setProgressState(false) and shows the parameter_change_failure snackbar; it changes
 * neither screenContent nor any other view state.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional.presenter

import ru.peltera.config.R

internal class OnCompleteChangeFailureOther(private val presenter: TwBleAdditionalPresenterImpl) {

    suspend fun run() {
        presenter.setProgressState(false)
        presenter.view?.showSnackBar(R.string.parameter_change_failure, null)
    }
}
