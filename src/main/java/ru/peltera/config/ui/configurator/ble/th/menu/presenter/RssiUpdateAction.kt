/*
 * Updates RSSI in two steps: the presenter's screen content stores the new value first, then the
 * view shows it if one is attached. When the view is null, the value is still kept.
 */
package ru.peltera.config.ui.configurator.ble.th.menu.presenter

import ru.peltera.config.model.events.BleRssiEvent

internal class RssiUpdateAction(
    private val presenter: ThBleDeviceMenuPresenterImpl,
    private val event: BleRssiEvent
) {

    suspend operator fun invoke() {
        presenter.screenContent.updateRssiData(rssi = event.rssi)
        presenter.view?.updateRssi(event.rssi)
    }
}
