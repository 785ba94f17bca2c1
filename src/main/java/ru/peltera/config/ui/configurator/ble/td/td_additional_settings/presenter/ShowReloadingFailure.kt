/*
 * Stops the progress indicator and shows the reloading-failure message, using no event data.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

import ru.peltera.config.R

internal fun TdBleAdditionalPresenterImpl.showReloadingFailure() {
    setProgressState(false)
    view?.showSnackBar(R.string.reloading_failure, null)
}
