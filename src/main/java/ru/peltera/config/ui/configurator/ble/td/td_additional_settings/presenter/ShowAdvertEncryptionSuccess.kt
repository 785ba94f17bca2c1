/*
 * Applies a successful advert-encryption change: the requested value becomes the screen state, the
 * view refreshes from it, progress stops and a success message shows.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.td.BleCmdTDChangeAdvertEncryption
import ru.peltera.config.model.events.BleCommandEvent

internal fun TdBleAdditionalPresenterImpl.showAdvertEncryptionSuccess(event: BleCommandEvent) {
    // The cast throws ClassCastException if the event carries another command type.
    screenContent.updateEncryptionState((event.command as BleCmdTDChangeAdvertEncryption).encryption)
    view?.updateAdvertisingEncryptionState(screenContent.encryptionCheckedState)
    setProgressState(false)
    view?.showSnackBar(R.string.parameter_change_successfully, null)
}
