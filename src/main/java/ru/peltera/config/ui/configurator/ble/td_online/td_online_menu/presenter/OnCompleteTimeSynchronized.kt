/*
 * After a time sync completes, hides progress, shows a success snackbar and resumes automatic
 * polling.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.presenter

import ru.peltera.config.R

internal suspend fun TdOnlineBleDeviceMenuPresenterImpl.onCompleteTimeSynchronized() {
    setProgressState(false)

    view?.showSnackBar(R.string.synchronized_time_success, null)
    startAutoUpdate()
}
