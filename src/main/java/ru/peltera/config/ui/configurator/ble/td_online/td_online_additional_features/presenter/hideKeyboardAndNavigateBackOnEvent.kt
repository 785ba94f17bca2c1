/*
 * Runs the same sequence as hideKeyboardAndNavigateBack: it hides the keyboard, then returns to
 * the previous screen, skipping each step when null.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.presenter

internal suspend fun TdOnlineBleAdditionalFeaturesPresenterImpl.hideKeyboardAndNavigateBackOnEvent() {
    view?.hideKeyboard()
    router?.navigateToPreviousScreen()
}
