/*
 * Clears the progress state, then tells any attached view that time synchronization succeeded.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

import ru.peltera.config.R

internal fun TdBleAdditionalPresenterImpl.onCompleteResponse19() {
    setProgressState(false)
    view?.showSnackBar(R.string.synchronized_time_success, null)
}
