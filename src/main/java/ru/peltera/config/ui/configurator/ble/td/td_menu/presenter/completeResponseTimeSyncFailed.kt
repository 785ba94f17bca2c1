package ru.peltera.config.ui.configurator.ble.td.td_menu.presenter

import ru.peltera.config.R

/**
 * After a failed time sync, stops progress, shows a failure snackbar and restarts auto-update.
 */
internal suspend fun TdBleDeviceMenuPresenterImpl.completeResponseTimeSyncFailed() {
    setProgressState(false)
    view?.showSnackBar(R.string.synchronized_time_failed, null)
    //Активировать автообновление
    startAutoUpdate()
}
