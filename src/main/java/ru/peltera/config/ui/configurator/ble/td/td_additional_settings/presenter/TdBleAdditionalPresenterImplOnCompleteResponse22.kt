/*
 * Shows that enabling fast mode failed, then clears the progress state.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

import ru.peltera.config.R

internal fun TdBleAdditionalPresenterImpl.onCompleteResponse22() {
    view?.showSnackBar(R.string.fast_tarirovka_mode_enable_failure, null)
    setProgressState(false)
}
