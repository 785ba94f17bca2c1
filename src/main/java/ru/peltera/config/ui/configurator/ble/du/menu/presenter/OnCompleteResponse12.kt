package ru.peltera.config.ui.configurator.ble.du.menu.presenter

import ru.peltera.config.R

/**
 * Ответ time sync: синхронизация не удалась
 * */
internal suspend fun DuBleDeviceMenuPresenterImpl.onCompleteResponse12() {
    setProgressState(false)
    view?.showSnackBar(R.string.synchronized_time_failed)
    // A failed sync does not stop auto-update; it resumes as after success.
    startAutoUpdate()
}
