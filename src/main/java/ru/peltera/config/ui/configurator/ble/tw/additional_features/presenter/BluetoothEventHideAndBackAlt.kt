/*
 * Hides the keyboard, then navigates to the previous screen; a null view or router skips its step.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional_features.presenter

class BluetoothEventHideAndBackAlt constructor(private val presenter: TwBleAdditionalFeaturesPresenterImpl) {

    operator fun invoke() {
        presenter.view?.hideKeyboard()
        presenter.router?.navigateToPreviousScreen()
    }

}
