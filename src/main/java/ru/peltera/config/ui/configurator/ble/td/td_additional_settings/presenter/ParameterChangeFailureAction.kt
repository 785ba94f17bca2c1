/*
 * Handles a failed parameter change by ending the progress state and showing a failure snack bar.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

import ru.peltera.config.R

internal class ParameterChangeFailureAction(
    private val presenter: TdBleAdditionalPresenterImpl
) {
    fun run() {
        presenter.setProgressState(false)
        presenter.view?.showSnackBar(R.string.parameter_change_failure, null)
    }
}
