/*
 * Stops the progress indicator and only logs the failed time sync.
 */
package ru.peltera.config.ui.configurator.ble.th.black_box.presenter

import timber.log.Timber

internal fun ThBleBlackBoxPresenterImpl.onCompleteSyncTimeFailed() {
    setProgressState(false)
    Timber.d("Не удалось синхронизировать время")
}
