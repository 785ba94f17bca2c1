/*
 * Applies a successful RS-485 change: it stores the command's baudrate and parity bit in
 * screenContent, sends the matching check state and visibility to the view, then calls
 * setProgressState(false) and shows the success snackbar.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional.presenter

import ru.peltera.config.R
import ru.peltera.config.model.command_ble.tw.BleCmdChangeRs485Parameters
import ru.peltera.config.model.events.BleCommandEvent

internal class OnCompleteRs485Changed(
    private val presenter: TwBleAdditionalPresenterImpl,
    private val event: BleCommandEvent
) {
    suspend fun run() {
        // Each store comes before its view call, so the view reads the flags only after the store;
        // both casts require a BleCmdChangeRs485Parameters command.
        presenter.screenContent.saveOriginalBaudrate((event.command as BleCmdChangeRs485Parameters).baudrate)
        presenter.view?.setCheckStateBaudrate(
            presenter.screenContent.isBaudrateCheckState,
            presenter.screenContent.isBaudrateCheckVisible
        )
        presenter.screenContent.saveParityBit((event.command as BleCmdChangeRs485Parameters).parityBit)
        presenter.view?.setCheckStateParityBit(
            presenter.screenContent.isParityBitCheckState,
            presenter.screenContent.isParityBitCheckVisible
        )
        presenter.setProgressState(false)
        presenter.view?.showSnackBar(R.string.parameter_change_successfully, null)
    }
}
