/*
 * Puts the screen content into a progress state and, when a view is attached, shows a spinner and
 * the Bluetooth-disabled dialog.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

/**
 * Обработчик ошибки Bluetooth
 * @param presenter [I5SensorsPPresenterImpl]
 */
internal class BluetoothDisabledHandler(
    private val presenter: I5SensorsPPresenterImpl,
) {

    suspend operator fun invoke() = presenter.screenContent.run {
        setProgressState(true, null)
        // With no view attached, only the screen content changes.
        presenter.view?.let { view ->
            view.showProgress()
            view.showDialogBluetoothIsDisable("DIALOG.BLUETOOTH_IS_DISABLED")
        }
    }
}
