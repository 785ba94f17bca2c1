/*
 * Handles a calibrate-empty reply by casting the event's command to the calibrate-empty type,
 * saving its value in the screen model and the view, showing a success message, clearing the
 * progress state and restarting automatic updates.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_usb.td.UsbTdCmdCalibrateEmpty
import ru.peltera.config.model.events.UsbCommandEvent

/**
 * Handle the calibrate-empty command response
 */
internal suspend fun calibrateEmptyResponse(
    event: UsbCommandEvent,
    presenter: Td600UsbSettingsPresenterImpl
) {
    val calibratedEmpty = (event.command as UsbTdCmdCalibrateEmpty).calibratedEmpty
    presenter.screenContent.saveEmptyValue(calibratedEmpty)
    presenter.view?.setEmptyValue(calibratedEmpty)
    presenter.view?.showSnackBar(R.string.empty_calibrate_successfully)
    presenter.setProgressState(false)
    presenter.startAutoUpdateData()
}
