/*
 * Applies one RSSI event: the value is stored in the presenter's screen content first, then pushed
 * to the view when one is attached.
 */
package ru.peltera.config.ui.configurator.ble.td.td_device_data.presenter

import ru.peltera.config.model.events.BleRssiEvent

internal class RssiValueChangeUpdate(
    private val presenter: TdBleDeviceDataPresenterImpl,
    private val event: BleRssiEvent
) {

    operator fun invoke() {
        presenter.screenContent.updateRssiData(event.rssi)
        presenter.view?.updateRssi(event.rssi)
    }

}
