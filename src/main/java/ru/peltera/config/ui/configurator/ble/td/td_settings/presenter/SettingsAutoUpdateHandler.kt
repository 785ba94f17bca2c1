/*
 * Handles one optional-data auto-update response by parsing the command's response string into a
 * settings snapshot on a background dispatcher. It stores the snapshot in screenContent and clears
 * the communicating flag. It forwards either cnt or the calibration state to the sensor service,
 * refreshes the view and schedules the next auto-update.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.td.BleRespTdGetAllDataOptional

suspend fun TdBleSettingsPresenterImpl.settingsAutoUpdateHandler(event: BleCommandEvent) {
        // Parse the response off the main thread
        val response = withContext(Dispatchers.Default) {
            BleRespTdGetAllDataOptional(
                event.command.suffix
            ).apply {
                handleResponse(event.command.getResponseString())
            }.settingsAutoUpdate
        }

        // withContext returns to the caller's dispatcher before this line, so screenContent and
        // view updates do not run on Dispatchers.Default.
        screenContent.updateBySettingsAutoUpdateResponse(response)
        setCommunicatedWithSensorState(false)
        // When isCalibrationState is null the cnt value goes to the sensor service; otherwise only
        // the calibration stable state is sent and cnt is not.
        if (response.isCalibrationState == null)
            sensorService?.updateCntValue(response.cnt)
        else
            sensorService?.updateCalibrateStableState(response.isCalibrationState)

        view?.updateParamsAfterSettingsAutoUpdateResponse(screenContent)
        // Restarting auto-update last means the next poll begins only after this response has been
        // fully applied.
        startAutoUpdateOptionalData()
    }
