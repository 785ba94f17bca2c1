/*
 * Handles a successful time-sync reply by clearing progress, showing the success string and
 * restarting auto-update.
 */
package ru.peltera.config.ui.configurator.ble.du.menu.presenter

import ru.peltera.config.R

/**
 * Ответ time sync: время синхронизировано
 * */
internal suspend fun DuBleDeviceMenuPresenterImpl.onCompleteResponse11() {
    setProgressState(false)
    view?.showSnackBar(R.string.synchronized_time_success)
    startAutoUpdate()
}
