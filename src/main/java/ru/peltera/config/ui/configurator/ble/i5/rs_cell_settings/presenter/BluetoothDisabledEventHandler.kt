/*
 * Reacts to Bluetooth being turned off by cancelling the presenter's coroutines, then hiding the
 * keyboard and showing a dialog under a fixed tag.
 */
package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter

/**
 * Обработчик события отключения Bluetooth
 * */
class BluetoothDisabledEventHandler(private val presenter: I5RsSettingsPresenterImpl) {

    /**
     * Обработать событие отключения Bluetooth
     * */
    fun handle() {
        presenter.cancelCoroutines()
        // Both view calls do nothing while presenter.view is null.
        presenter.view?.hideKeyboard()
        presenter.view?.showDialogBluetoothIsDisable(DIALOG_BLUETOOTH_IS_DISABLED)
    }

    private companion object Constants {
        const val DIALOG_BLUETOOTH_IS_DISABLED = "DIALOG.BLUETOOTH_IS_DISABLED"
    }
}
