/*
 * Hides the keyboard, then asks the router to go back to the previous screen; a null view or
 * router skips only that step.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.presenter

internal class HideKeyboardAndNavigateBack1(
    private val presenter: DuBleSettingsPresenterImpl
) : () -> Unit {
    override operator fun invoke() {
        presenter.view?.hideKeyboard() // скрываем клавиатуру
        presenter.router?.navigateToPreviousScreen()
    }
}
