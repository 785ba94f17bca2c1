/*
 * Ends the progress state after a failed time sync and logs a debug message.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.main.presenter

import timber.log.Timber

internal fun TdBleBlackBoxPresenterImpl.onTimeSyncFailure() {
    setProgressState(false)
    Timber.d("Не удалось синхронизировать время")
}
