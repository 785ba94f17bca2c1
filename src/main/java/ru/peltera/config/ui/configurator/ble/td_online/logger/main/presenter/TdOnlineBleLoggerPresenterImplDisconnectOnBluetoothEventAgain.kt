/*
 * Another Bluetooth-event entry point that runs the same device-disconnect handling.
 */
package ru.peltera.config.ui.configurator.ble.td_online.logger.main.presenter

internal suspend fun TdOnlineBleLoggerPresenterImpl.disconnectOnBluetoothEventAgain() = handleDisconnectDevice()
