/*
 * Applies a stable-state event: screen content is updated from the event, and the view then
 * receives its error flag, error text resource and stability.
 */
package ru.peltera.config.ui.configurator.ble.td.td_device_data.presenter

import ru.peltera.config.model.events.BleStableStateEvent

internal class StableStateChangeUpdate(
    private val presenter: TdBleDeviceDataPresenterImpl,
    private val event: BleStableStateEvent
) {

    operator fun invoke() {
        // This must stay before the view call, because all three view arguments are read back from
        // the just-updated screen content.
        presenter.screenContent.updateStableState(event.stableState)
        presenter.view?.setStableStateWithError(
            presenter.screenContent.haveError,
            presenter.screenContent.errorStringRes,
            presenter.screenContent.isStable
        )
    }

}
