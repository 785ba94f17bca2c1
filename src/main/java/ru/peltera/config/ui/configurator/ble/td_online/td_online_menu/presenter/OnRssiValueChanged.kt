/*
 * Records a new signal-strength reading in screen state and forwards it to the attached view, if
 * any.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.presenter

import ru.peltera.config.model.events.BleRssiEvent

internal suspend fun TdOnlineBleDeviceMenuPresenterImpl.onRssiValueChanged(event: BleRssiEvent) {
    screenContent.updateRssiData(event.rssi)

    view?.updateRssi(event.rssi)
}
