/*
 * Stops the progress indicator and only logs the successful time sync.
 */
package ru.peltera.config.ui.configurator.ble.th.black_box.presenter

import timber.log.Timber

internal fun ThBleBlackBoxPresenterImpl.onCompleteSyncTimeSuccess() {
    setProgressState(false)
    Timber.d("Время синхронизировано")
}
