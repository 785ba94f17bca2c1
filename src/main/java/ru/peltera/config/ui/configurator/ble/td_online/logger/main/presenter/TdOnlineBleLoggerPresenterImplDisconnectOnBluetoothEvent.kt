/*
 * Lets a Bluetooth event run the presenter's usual device-disconnect handling.
 */
package ru.peltera.config.ui.configurator.ble.td_online.logger.main.presenter

internal suspend fun TdOnlineBleLoggerPresenterImpl.disconnectOnBluetoothEvent() = handleDisconnectDevice()
