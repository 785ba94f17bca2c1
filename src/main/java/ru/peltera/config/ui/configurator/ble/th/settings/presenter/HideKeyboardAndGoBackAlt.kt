/*
 * Runs the same steps as hideKeyboardAndGoBack: hide the keyboard, then navigate back.
 */
package ru.peltera.config.ui.configurator.ble.th.settings.presenter

internal fun ThSettingsPresenterImpl.hideKeyboardAndGoBackAlt() {
    view?.hideKeyboard()
    router?.navigateToPreviousScreen()
}
