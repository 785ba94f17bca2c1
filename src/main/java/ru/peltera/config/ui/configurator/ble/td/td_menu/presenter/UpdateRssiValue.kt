/*
 * Stores an RSSI reading in screenContent, then pushes it to the view only if one is attached.
 */
package ru.peltera.config.ui.configurator.ble.td.td_menu.presenter

import ru.peltera.config.model.events.BleRssiEvent

internal suspend fun TdBleDeviceMenuPresenterImpl.updateRssiValue(event: BleRssiEvent) {
    screenContent.updateRssiData(event.rssi)
    view?.updateRssi(event.rssi)
}
