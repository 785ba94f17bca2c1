/*
 * Handles a get-all-data reply: stores it in the screen model, refreshes the view, clears the
 * progress state, feeds the fuel level into the stable-state calculation, then restarts automatic
 * updates.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.presenter

import ru.peltera.config.model.command_usb.td_600.UsbTd600CmdGetAllData
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.ui.configurator.usb.td_600.settings.screen_content.Td600UsbSettingsScreenModel

/**
 * Handle the get-all-data command response
 */
internal suspend fun allDataResponse(
    event: UsbCommandEvent,
    presenter: Td600UsbSettingsPresenterImpl
) {
    // A Kotlin `as` cast throws ClassCastException if the event holds any other command type; the
    // same cast repeats below.
    val response = (event.command as UsbTd600CmdGetAllData).allDataResponse

    presenter.screenContent.updateAllDataResponse(
        presenter.networkAddress,
        (event.command as UsbTd600CmdGetAllData).allDataResponse
    )

    presenter.view?.updateAfterAllDataResponse(
        presenter.screenContent as Td600UsbSettingsScreenModel
    )
    presenter.setProgressState(false)
    presenter.repository.addFuelLevelForCalculatingStableState(
        presenter.sensorService,
        response.level,
    )

    presenter.startAutoUpdateData()
}
