/*
 * Handles the device's reply to an empty-level calibration. It reads the calibrated value from the
 * event's command and stores it in screenContent. It then shows the value and a success snackbar
 * on the view, if one is attached, clears progress and restarts auto-update.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_usb.td.UsbTdCmdCalibrateEmpty
import ru.peltera.config.model.events.UsbCommandEvent

class TdUsbSettingsPresenterImplHandleServiceCommandResponse15(
    private val event: UsbCommandEvent,
    private val presenter: TdUsbSettingsPresenterImpl
) {
    operator fun invoke() {
        // The cast throws ClassCastException for any other command type, so only
        // UsbTdCmdCalibrateEmpty events may be routed here.
        val calibratedEmpty = (event.command as UsbTdCmdCalibrateEmpty).calibratedEmpty
        presenter.screenContent.updateEmptyValue(calibratedEmpty)
        presenter.view?.setEmptyValue(calibratedEmpty)
        presenter.view?.showSnackBar(R.string.empty_calibrate_successfully)
        presenter.setProgressState(false)
        presenter.startAutoUpdateData()
    }
}
