/*
 * Handles a lost device connection: screen content goes into a progress state, then an attached
 * view shows a spinner and the disconnect dialog.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.presenter

/**
 * Обработчик ошибки Bluetooth
 * @param presenter [I5SensorsPPresenterImpl]
 */
internal class DeviceDisconnectHandler(
    private val presenter: I5SensorsPPresenterImpl,
) {

    suspend operator fun invoke() = presenter.screenContent.run {
        setProgressState(true, null)
        // If the view is null, the dialog is skipped but the progress state still stays set.
        presenter.view?.let { view ->
            view.showProgress()
            view.showDialogDeviceIsDisconnect("DIALOG.DEVICE_IS_DISCONNECT")
        }
    }
}
