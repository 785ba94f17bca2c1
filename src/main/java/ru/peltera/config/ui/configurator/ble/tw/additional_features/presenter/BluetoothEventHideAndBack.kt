/*
 * Hides the presenter view's keyboard, then navigates back; a null view or router skips that step.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional_features.presenter

class BluetoothEventHideAndBack(private val presenter: TwBleAdditionalFeaturesPresenterImpl) {

    operator fun invoke() {
        presenter.view?.hideKeyboard()
        presenter.router?.navigateToPreviousScreen()
    }

}
