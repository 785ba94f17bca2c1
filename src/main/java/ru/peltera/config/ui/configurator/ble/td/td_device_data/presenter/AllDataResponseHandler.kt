/*
 * Parses a full-data BLE reply off the main thread, then clears progress and pushes the parsed
 * model into the shared screen content, the sensor service counter and the view, in that order, so
 * the view reads content that is already updated. A time check then either resumes auto-update or
 * shows a time-synchronization dialog instead.
 */
package ru.peltera.config.ui.configurator.ble.td.td_device_data.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.internal.util.tdBleCheckTimeOnSensorForSynchronize
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.td.BleRespTdGetAllData

internal class AllDataResponseHandler(private val presenter: TdBleDeviceDataPresenterImpl, private val event: BleCommandEvent) {
    suspend fun invoke() {
        // Parsing runs on Dispatchers.Default, and the rest resumes on the caller's context.
        val model = withContext(Dispatchers.Default) {
            BleRespTdGetAllData(event.command.suffix).run {
                handleResponse(event.command.getResponseString())
                allData
            }
        }
        presenter.setProgressState(false)
        presenter.screenContent.updateByAllDataResponse(model)
        presenter.sensorService?.updateCntValue(model.cnt)
        presenter.view?.updateDeviceParamsAfterResponse(presenter.screenContent)

        val sensorTime = tdBleCheckTimeOnSensorForSynchronize(model.unixTime)
        // Auto-update is restarted only on this branch, and stays stopped while the dialog is
        // shown.
        if (sensorTime == null) {
            presenter.startAutoUpdate()
        } else {
            presenter.onRemoveDialogState("DIALOG.PASSWORD_IS_INSTALL")
            // A missing sensor time is passed to the dialog as 0L.
            presenter.view?.showDialogNeededSynchronizedTime("DIALOG.NEEDED_SYNCHRONIZED_TIME", model.unixTime ?: 0L,  sensorTime)
        }

        // Append the level only when it differs from the last recorded one
        if (presenter.levelList.last().toInt() != model.level)
            model.level?.let { presenter.levelList.add(it) }
    }
}
