/*
 * Copies an RSSI event's value into the screen state, then to the view when one is attached.
 */
package ru.peltera.config.ui.configurator.ble.du.menu.presenter

import ru.peltera.config.model.events.BleRssiEvent

internal fun DuBleDeviceMenuPresenterImpl.applyRssiValue(event: BleRssiEvent) {
    screenContent.updateRssiData(event.rssi)
    view?.updateRssi(event.rssi)
}
