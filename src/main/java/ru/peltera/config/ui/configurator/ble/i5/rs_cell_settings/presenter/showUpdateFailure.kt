/*
 * Hides progress and shows a generic data-update failure message.
 */
package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter

import ru.peltera.config.R

fun I5RsSettingsPresenterImpl.showUpdateFailure() {
    setProgressState(false)
    view?.showSnackBar(R.string.data_update_failure)
}
