/*
 * Hides the keyboard and returns to the previous screen; a null view or router skips only its own
 * step.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.presenter

internal fun TdOnlineBleSettingsPresenterImpl.hideKeyboardAndNavigateBackFromEvent() {
    view?.hideKeyboard()
    router?.navigateToPreviousScreen()
}
