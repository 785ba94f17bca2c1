/*
 * Handles a Bluetooth disconnect by halting auto-update before the UI reacts, then shows a
 * disconnected loader and connection-lost dialog.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.R

/**
 * Обработчик отключения Bluetooth
 */
internal suspend fun TgMainPageViewModel.handleBluetoothDisconnectRepeat() {
    stopAutoUpdateAllData()
    stateLoaderView(true, R.string.device_is_disconnected)
    showDialogHaveErrorsDisconnected(R.string.connection_is_lost)
}
