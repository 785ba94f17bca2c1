/*
 * Hides the view's keyboard, then asks the router to go back.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.presenter

internal fun TdOnlineBleSettingsPresenterImpl.hideKeyboardAndNavigateBack() {
    view?.hideKeyboard()
    router?.navigateToPreviousScreen()
}
