package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.presenter

import ru.peltera.config.R

/**
 *  Сообщает о неудачной синхронизации времени и возобновляет автообновление.
 *
 *  @param presenter Презентер меню устройства.
 */
internal suspend inline fun syncTimeFailed(presenter: TdOnlineBleDeviceMenuPresenterImpl) {
    presenter.setProgressState(false)
    // No snackbar appears if no view is attached, but auto-update still resumes below.
    presenter.view?.showSnackBar(R.string.synchronized_time_failed, null)
    presenter.startAutoUpdate()
}
