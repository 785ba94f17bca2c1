/*
 * Clears the progress state, then shows a failed parameter change snackbar if a view is attached.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

import ru.peltera.config.R

internal fun TdBleAdditionalPresenterImpl.onCompleteResponse16() {
    setProgressState(false)
    view?.showSnackBar(R.string.parameter_change_failure, null)
}
