/*
 * Does the same as the first Bluetooth handler: hides the keyboard, then navigates back.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional.presenter

internal fun TwBleAdditionalPresenterImpl.onBluetoothEventSecond() {
    view?.hideKeyboard()
    router?.navigateToPreviousScreen()
}
