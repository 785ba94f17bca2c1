/*
 * Hides the keyboard, then goes back a screen, skipping either step whose target is null.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.presenter

internal class HideKeyboardAndNavigateBackAction(
    private val presenter: TdBleAdditionalPresenterImpl
) {
    fun run() {
        presenter.view?.hideKeyboard()
        presenter.router?.navigateToPreviousScreen()
    }
}
