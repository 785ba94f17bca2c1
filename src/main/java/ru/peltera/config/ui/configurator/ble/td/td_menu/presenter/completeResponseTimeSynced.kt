package ru.peltera.config.ui.configurator.ble.td.td_menu.presenter

import ru.peltera.config.R

/**
 * After a successful time sync, stops progress, shows a success snackbar and restarts auto-update.
 */
internal suspend fun TdBleDeviceMenuPresenterImpl.completeResponseTimeSynced() {
    setProgressState(false)
    view?.showSnackBar(R.string.synchronized_time_success, null)

    //Активировать автообновление
    startAutoUpdate()
}
