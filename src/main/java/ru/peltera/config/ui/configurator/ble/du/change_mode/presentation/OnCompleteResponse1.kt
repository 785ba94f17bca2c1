/*
 * Asks the view model to send the command that requests all DU data.
 */
package ru.peltera.config.ui.configurator.ble.du.change_mode.presentation

internal suspend fun requestAllData1(model: DuBleChangeModeViewModel) {
    model.sendCommandGetAllData()
}
