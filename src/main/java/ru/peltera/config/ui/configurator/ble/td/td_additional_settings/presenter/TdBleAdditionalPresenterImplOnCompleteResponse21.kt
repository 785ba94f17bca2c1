/*
 * Handles a successful fast mode enable by starting the app-wide countdown service with 30,
 * showing success and clearing progress.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

import ru.peltera.config.App
import ru.peltera.config.R

internal fun TdBleAdditionalPresenterImpl.onCompleteResponse21() {
    // This runs before the view check, so the countdown starts even when no view is attached.
    App.instance.startCountDownService(30)
    view?.showSnackBar(R.string.fast_tarirovka_mode_enable_success, null)
    setProgressState(false)
}
