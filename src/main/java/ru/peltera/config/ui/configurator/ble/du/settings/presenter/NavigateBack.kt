/*
 * Clears the progress state, then navigates back only if a router is set.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

internal suspend fun navigateBack(impl: DuBleSettingsPresenterImpl) {
    impl.setProgressState(false)
    impl.router?.navigateToPreviousScreen()
}
