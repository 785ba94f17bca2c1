/*
 * Ends the progress state after a time sync and logs a debug message.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.main.presenter

import timber.log.Timber

internal fun TdBleBlackBoxPresenterImpl.onTimeSyncSuccess() {
    setProgressState(false)
    Timber.d("Время синхронизировано")
}
