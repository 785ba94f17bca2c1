/*
 * When time sync fails, hides progress, tells the user and restarts the periodic data refresh.
 */
package ru.peltera.config.ui.configurator.ble.th.device_data.presenter

import ru.peltera.config.R

fun ThDeviceDataPresenterImpl.completeResponseSyncTimeFailed(){
    setProgressState(isShowProgress = false)
    view?.showSnackBar(R.string.synchronized_time_failed, null)
    startAutoUpdateData()
}
