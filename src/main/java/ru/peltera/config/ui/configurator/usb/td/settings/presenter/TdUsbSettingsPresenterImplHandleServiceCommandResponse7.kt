/*
 * Applies a full-data reply. It copies the response into screenContent and redraws the view from
 * it. It then clears progress, feeds the reported level into the repository's stable-state
 * calculation and resumes auto-update.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.presenter

import ru.peltera.config.model.command_usb.td.UsbTdCmdGetAllData
import ru.peltera.config.model.events.UsbCommandEvent

class TdUsbSettingsPresenterImplHandleServiceCommandResponse7(
    private val event: UsbCommandEvent,
    private val presenter: TdUsbSettingsPresenterImpl
) {
    operator fun invoke() {
        val response = (event.command as UsbTdCmdGetAllData).allDataResponse
        presenter.screenContent.updateAllDataResponse((event.command as UsbTdCmdGetAllData).allDataResponse)
        presenter.view?.updateAfterAllDataResponse(presenter.screenContent)
        presenter.setProgressState(false)
        // The level goes to the repository together with the current sensorService, building up
        // readings for the stable-state calculation.
        presenter.repository.addFuelLevelForCalculatingStableState(presenter.sensorService, response.level)
        presenter.startAutoUpdateData()
    }
}
