/*
 * Reacts to a Bluetooth event by hiding the keyboard and then returning to the previous screen;
 * each step is skipped when its view or router is null.
 */
package ru.peltera.config.ui.configurator.ble.tw.settings.presenter

internal class TwBleSettingsPresenterImplConnectionStateCallbackOnBluetoothEvent(
    private val presenter: TwBleSettingsPresenterImpl)
{
    operator fun invoke() {
        presenter.apply {
            view?.hideKeyboard()
            router?.navigateToPreviousScreen()
        }
    }
}
