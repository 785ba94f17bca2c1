/*
 * Applies a confirmed advertising-encryption change to the screen content and the view, then
 * clears progress and shows a success message.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.td.BleCmdTDChangeAdvertEncryption
import ru.peltera.config.model.events.BleCommandEvent

internal fun TwBleAdditionalPresenterImpl.onAdvertEncryptionChanged(event: BleCommandEvent) {
    // This is an unchecked cast, so any other command type throws ClassCastException here.
    screenContent.updateEncryptionState((event.command as BleCmdTDChangeAdvertEncryption).encryption)
    view?.updateAdvertisingEncryptionState((event.command as BleCmdTDChangeAdvertEncryption).encryption)
    setProgressState(false)
    view?.showSnackBar(R.string.parameter_change_successfully, null)
}
