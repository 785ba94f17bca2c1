/*
 * Clears the progress state, then tells any attached view that deleting the logs failed.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

import ru.peltera.config.R

internal fun TdBleAdditionalPresenterImpl.onCompleteResponse18() {
    setProgressState(false)
    view?.showSnackBar(R.string.logs_deleted_failed, null)

}
