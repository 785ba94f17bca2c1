/*
 * Pushes the RSSI value from a BLE event into the screen content and, when a view is attached,
 * into the view too.
 */
package ru.peltera.config.ui.configurator.ble.th.device_data.presenter

import ru.peltera.config.model.events.BleRssiEvent

class UpdateRssiBlock(
    private val presenter: ThDeviceDataPresenterImpl,
    private val event: BleRssiEvent,
) {

    operator fun invoke() {
        presenter.screenContent.updateRssiData(event.rssi)
        presenter.view?.updateRssi(event.rssi)
    }
}
