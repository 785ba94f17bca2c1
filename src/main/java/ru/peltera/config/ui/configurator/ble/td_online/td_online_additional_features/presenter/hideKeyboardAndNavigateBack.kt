/*
 * Hides the keyboard before leaving the screen. A null view or router silently skips its step.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.presenter

internal suspend fun TdOnlineBleAdditionalFeaturesPresenterImpl.hideKeyboardAndNavigateBack() {
    view?.hideKeyboard()
    router?.navigateToPreviousScreen()
}
