/*
 * Applies a successful correction-mode change: stores the new mode in screenContent, mirrors
 * checked state and visibility to the view, confirms by snackbar and resumes automatic updates.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.td.BleCmdChangeTdQParams
import ru.peltera.config.model.events.BleCommandEvent

internal suspend fun TdBleSettingsPresenterImpl.onChangeCorrectionSuccess(event: BleCommandEvent) {
    setProgressState(false)
    // Precondition: the event's command must be BleCmdChangeTdQParams, otherwise the cast throws.
    with((event.command as BleCmdChangeTdQParams)) {
        screenContent.updateByChangeStatusCorrectionPWResponse(newCorrectionModeValue.toInt())
        view?.setStatusCorrectionCheckState(screenContent.tdQStatusCorrectionCheckedState, screenContent.tdQStatusCorrectionCheckedVisible)
    }
    view?.showSnackBar(R.string.parameter_change_successfully, null)
    startAutoUpdateOptionalData()
}
