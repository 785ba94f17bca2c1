/*
 * Hides the keyboard, then has the router return to the previous screen.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.presenter

internal fun TdBleSettingsPresenterImpl.navigateBackOnBluetoothEvent() {
    view?.hideKeyboard()
    router?.navigateToPreviousScreen()
}
