/*
 * Restarts the view model's automatic update of all data once a response completes.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation

internal suspend fun startAutoUpdate6(model: DuBleChangeModeViewModel) {
    model.startAutoUpdateAllData()
}
