/*
 * Handles a failed advert-encryption change by storing the opposite of the requested value,
 * syncing the view from screenContent, stopping progress and showing a failure message.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.td.BleCmdTDChangeAdvertEncryption
import ru.peltera.config.model.events.BleCommandEvent

internal fun TdBleAdditionalPresenterImpl.showAdvertEncryptionFailure(event: BleCommandEvent) {
    // Revert to the state before the failed change
    screenContent.updateEncryptionState((event.command as BleCmdTDChangeAdvertEncryption).encryption.not())
    // The view reads the stored state back, not the command value.
    view?.updateAdvertisingEncryptionState(screenContent.encryptionCheckedState)
    setProgressState(false)
    view?.showSnackBar(R.string.parameter_change_failure, null)
}
