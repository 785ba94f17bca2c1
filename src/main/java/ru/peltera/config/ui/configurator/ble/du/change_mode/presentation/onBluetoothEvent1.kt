/*
 * On this event, stops automatic data refresh and shows the disconnected loader.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation

import ru.peltera.config.R

private fun DuBleChangeModeViewModel.onBluetoothEvent1() {
    stopAutoUpdateAllData()
    stateLoaderView(true, R.string.device_is_disconnected)
}
