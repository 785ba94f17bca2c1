/*
 * Stores an RSSI event's value in the screen content, then shows it on the view when the view is
 * non-null.
 */
package ru.peltera.config.ui.configurator.ble.tw.menu.presenter

import ru.peltera.config.model.events.BleRssiEvent

internal fun TwBleDeviceMenuPresenterImpl.applyRssiEvent(event: BleRssiEvent) {
    screenContent.updateRssiData(event.rssi)
    view?.updateRssi(event.rssi)
}
