/*
 * Declares a handler for this event whose body does nothing.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation

private fun DuBleChangeModeViewModel.onBluetoothEvent3() {
}
