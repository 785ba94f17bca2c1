package ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.presenter

import ru.peltera.config.model.events.BleRssiEvent

/**
 * Action that calls if sensor set new rssi value
 */
class OnRssiValueChanged(private val presenter: TdOnlineBleDeviceDataPresenterImpl, private val event: BleRssiEvent) {
    operator fun invoke() {
        // Stored in screen content first, so it holds the value even with no view.
        presenter.screenContent.updateRssiData(event.rssi)
        presenter.view?.updateRssi(event.rssi)
    }
}
