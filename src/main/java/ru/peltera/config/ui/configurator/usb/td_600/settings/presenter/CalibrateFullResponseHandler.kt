/*
 * Handles a calibrate-full reply by casting the event's command to the calibrate-full type, saving
 * its value in the screen model and view, showing a success message, clearing the progress state
 * and restarting automatic updates.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_usb.td.UsbTdCmdCalibrateFull
import ru.peltera.config.model.events.UsbCommandEvent

/**
 * Handle the calibrate-full command response
 */
internal suspend fun calibrateFullResponse(
    event: UsbCommandEvent,
    presenter: Td600UsbSettingsPresenterImpl
) {
    val calibratedFull = (event.command as UsbTdCmdCalibrateFull).calibratedFull
    presenter.screenContent.saveFullValue(calibratedFull)
    presenter.view?.setFullValue(calibratedFull)
    presenter.view?.showSnackBar(R.string.full_calibrate_successfully)
    presenter.setProgressState(false)
    presenter.startAutoUpdateData()
}
