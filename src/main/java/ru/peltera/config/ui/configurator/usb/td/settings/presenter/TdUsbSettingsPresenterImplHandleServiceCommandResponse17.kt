/*
 * Handles the device's reply to a full-scale calibration. It takes the calibrated full value from
 * the command and saves it in screenContent. It then shows the value and a success snackbar,
 * clears progress and resumes auto-update.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_usb.td.UsbTdCmdCalibrateFull
import ru.peltera.config.model.events.UsbCommandEvent

class TdUsbSettingsPresenterImplHandleServiceCommandResponse17(
    private val event: UsbCommandEvent,
    private val presenter: TdUsbSettingsPresenterImpl
) {
    operator fun invoke() {
        // A command of any other type than UsbTdCmdCalibrateFull makes this cast throw
        // ClassCastException.
        val calibratedFull = (event.command as UsbTdCmdCalibrateFull).calibratedFull
        presenter.screenContent.updateFullValue(calibratedFull)
        presenter.view?.setFullValue(calibratedFull)
        presenter.view?.showSnackBar(R.string.full_calibrate_successfully)
        presenter.setProgressState(false)
        presenter.startAutoUpdateData()
    }
}
