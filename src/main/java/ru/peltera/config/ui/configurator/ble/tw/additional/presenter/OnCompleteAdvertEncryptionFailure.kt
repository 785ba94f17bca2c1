/*
 * Reverts the advert-encryption setting after a failed change, in both screenContent and the view,
 * then calls setProgressState(false) and shows the failure snackbar.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.td.BleCmdTDChangeAdvertEncryption
import ru.peltera.config.model.events.BleCommandEvent

internal class OnCompleteAdvertEncryptionFailure(
    private val presenter: TwBleAdditionalPresenterImpl,
    private val event: BleCommandEvent
) {

    suspend fun run() {
        // The change failed, so keep the opposite of the requested state
        presenter.screenContent.updateEncryptionState((event.command as BleCmdTDChangeAdvertEncryption).encryption.not())
        presenter.view?.updateAdvertisingEncryptionState((event.command as BleCmdTDChangeAdvertEncryption).encryption.not())
        presenter.setProgressState(false)
        presenter.view?.showSnackBar(R.string.parameter_change_failure, null)
    }
}
