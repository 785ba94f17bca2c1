/*
 * On this Bluetooth event, running coroutines are cancelled before the keyboard is hidden and the
 * router returns to the previous screen.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.presenter

internal fun BsBleSettingsRs485PresenterImpl.connectionStateCallbackOnBluetoothEvent1() {
    cancelCoroutines()
    view?.hideKeyboard()
    router?.navigateToPreviousScreen()
}
