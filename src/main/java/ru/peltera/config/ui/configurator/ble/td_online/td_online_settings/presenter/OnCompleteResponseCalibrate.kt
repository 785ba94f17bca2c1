/*
 * Handles a completed empty-calibration response. It hides progress first, then parses the
 * calibrated empty value on Dispatchers.Default. It stores that value in screen content, shows it
 * in the view with a success snackbar, and then restarts optional-data auto-update.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.R
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.td.BleRespTdCalibrateEmpty

internal class OnCompleteResponseCalibrate(
    private val presenter: TdOnlineBleSettingsPresenterImpl,
    private val event: BleCommandEvent
) {
    suspend operator fun invoke() {
        presenter.setProgressState(false)

        val emptyValue = withContext(Dispatchers.Default) {
            BleRespTdCalibrateEmpty(event.command.suffix)
                .apply { handleResponse(event.command.getResponseString()) }
                .calibratedEmpty
        }

        // The value goes into screen content and then to the view, so both hold the same parsed
        // value.
        presenter.screenContent.updateByCalibrateEmptyResponse(emptyValue)

        presenter.view?.setEmptyValue(emptyValue)
        presenter.view?.showSnackBar(R.string.value_calibrate_successfully, null)

        presenter.startAutoUpdateOptionalData()
    }
}
