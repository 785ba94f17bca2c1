/*
 * Hides the keyboard, then goes back; a null view or router skips its step.
 */
package ru.peltera.config.ui.configurator.ble.th.settings.presenter

internal fun ThSettingsPresenterImpl.hideKeyboardAndGoBack() {
    view?.hideKeyboard()
    router?.navigateToPreviousScreen()
}
