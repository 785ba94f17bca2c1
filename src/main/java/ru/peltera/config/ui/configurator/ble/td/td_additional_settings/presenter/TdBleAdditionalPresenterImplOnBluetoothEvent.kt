/*
 * Hides the keyboard, then navigates back; a null view or router is skipped.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

internal fun TdBleAdditionalPresenterImpl.hideKeyboardAndNavigateBack() {
    view?.hideKeyboard()
    router?.navigateToPreviousScreen()
}
