/*
 * Stops automatic data polling, then shows the loader with a disconnected message and a
 * connection-lost error dialog.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

import ru.peltera.config.R

/**
 * Общий обработчик отключения Bluetooth
 */
internal suspend fun TgMainPageViewModel.handleBluetoothDisconnect() {
    stopAutoUpdateAllData()
    stateLoaderView(true, R.string.device_is_disconnected)
    showDialogHaveErrorsDisconnected(R.string.connection_is_lost)
}
