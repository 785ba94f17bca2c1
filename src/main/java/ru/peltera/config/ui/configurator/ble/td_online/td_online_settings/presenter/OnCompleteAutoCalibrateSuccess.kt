/*
 * Applies a successful auto-calibration: stops progress, passes the command's EMPTY and FULL
 * values to the screen content and then to the view, confirms with a snackbar and resumes periodic
 * updates.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.td_online.BleCmdTDOnlineChangeFullAndEmpty
import ru.peltera.config.model.events.BleCommandEvent

/** Автокалибровка FULL и EMPTY успешно завершена — обновляем EMPTY/FULL. */
internal fun TdOnlineBleSettingsPresenterImpl.onCompleteAutoCalibrateSuccess(event: BleCommandEvent) {
    setProgressState(false)
    // The casts require the event's command to be a BleCmdTDOnlineChangeFullAndEmpty; any other
    // type throws ClassCastException.
    screenContent.updateByAutoCalibrateResponse(
        (event.command as BleCmdTDOnlineChangeFullAndEmpty).empty,
        (event.command as BleCmdTDOnlineChangeFullAndEmpty).full
    )
    view?.updateAfterAutoCalibrateResponse(
        (event.command as BleCmdTDOnlineChangeFullAndEmpty).empty,
        (event.command as BleCmdTDOnlineChangeFullAndEmpty).full
    )
    view?.showSnackBar(R.string.value_calibrate_successfully, null)
    startAutoUpdateOptionalData()
}
