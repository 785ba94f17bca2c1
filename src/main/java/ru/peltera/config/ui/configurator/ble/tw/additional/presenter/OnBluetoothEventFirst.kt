/*
 * Hides the keyboard, then returns to the previous screen.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional.presenter

internal fun TwBleAdditionalPresenterImpl.onBluetoothEventFirst() {
    view?.hideKeyboard()
    router?.navigateToPreviousScreen()
}
