/*
 * Suspend callback that hides the view's keyboard, then routes back to the previous screen.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_features.presenter

import kotlinx.coroutines.CoroutineScope

private class TdBleAdditionalFeaturesPresenterImplConnectionStateOnBluetoothEvent1(
    private val impl: TdBleAdditionalFeaturesPresenterImpl,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The keyboard closes first; a null view or router skips only its own step.
        impl.view?.hideKeyboard()
        impl.router?.navigateToPreviousScreen()
    }
}
