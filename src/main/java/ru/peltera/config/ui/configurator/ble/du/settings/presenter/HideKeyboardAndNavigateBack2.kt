/*
 * Does the same two steps as HideKeyboardAndNavigateBack1: the keyboard is hidden first, then back
 * navigation runs, each skipped if the presenter's view or router is null.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

internal class HideKeyboardAndNavigateBack2(
    private val presenter: DuBleSettingsPresenterImpl
) : () -> Unit {
    override operator fun invoke() {
        presenter.view?.hideKeyboard() // скрываем клавиатуру
        presenter.router?.navigateToPreviousScreen()
    }
}
