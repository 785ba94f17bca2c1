/*
 * Clears progress, passes the stored angle to the view for the horizontal calibration update, and
 * shows success.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

import ru.peltera.config.R

internal fun TdBleAdditionalPresenterImpl.onCompleteResponse23() {
    setProgressState(false)
    // When the angle is null the view update is skipped, but the success snackbar still appears.
    screenContent.angle?.let { view?.updateAfterHorizontalCalibrate(it) }
    view?.showSnackBar(R.string.parameter_change_successfully, null)
}
