/*
 * Marks the screen content as connected once Bluetooth connects, without requesting any data.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.view_model

/**
 * Обработчик подключения Bluetooth
 */
internal suspend fun TgMainPageViewModel.handleBluetoothConnected() {
    screenContent.deviceIsConnected()
}
