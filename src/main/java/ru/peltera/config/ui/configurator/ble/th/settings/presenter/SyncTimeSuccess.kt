/*
 * Turns off progress, then reports successful time synchronization when a view is attached.
 */
package ru.peltera.config.ui.configurator.ble.th.settings.presenter

import ru.peltera.config.R

internal fun ThSettingsPresenterImpl.syncTimeSuccess() {
    setProgressState(false)
    view?.showSnackBar(R.string.synchronized_time_success, null)
}
