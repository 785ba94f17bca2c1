/*
 * Handles the reply to the all-data request: parses it off the caller's thread, refreshes screen
 * state and view, then either asks for time synchronization or resumes auto-update.
 */
package ru.peltera.config.ui.configurator.ble.td.td_menu.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.peltera.config.model.events.BleCommandEvent
import ru.peltera.config.model.response_ble.td.BleTdOnlineDataModel
import ru.peltera.config.internal.util.tdBleCheckTimeOnSensorForSynchronize

/** Размещает собой обработчики для ответов на cmd::GET_ALL_DATA. */


/** Парсинг и обработка полученных данных с прибора. */
internal suspend fun TdBleDeviceMenuPresenterImpl.onAllDataResponse(event: BleCommandEvent) {
    // withContext resumes in the caller's context, so the view updates below run outside
    // Dispatchers.Default.
    withContext(Dispatchers.Default) { parseAllDataResponse(event) }.apply {
        setProgressState(false)
        screenContent.updateByAllDataResponse(this as BleTdOnlineDataModel)
        sensorService?.updateCntValue(cnt)
        view?.updateDeviceParamsAfterResponse(screenContent)
        // Проверка синхронизации времени прибора
        tdBleCheckTimeOnSensorForSynchronize(unixTime)?.let {
            onRemoveDialogState("DIALOG.PASSWORD_IS_INSTALL")
            view?.showDialogNeededSynchronizedTime(
                    "DIALOG.NEEDED_SYNCHRONIZED_TIME",
                    unixTime ?: 0,
                    it
            )
            // A non-null time check result returns here, so auto-update stays stopped while the
            // synchronization dialog is open.
            return@apply
        }
        startAutoUpdate()
    }
}
