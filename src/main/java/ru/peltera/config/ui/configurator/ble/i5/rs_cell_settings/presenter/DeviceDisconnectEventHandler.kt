package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.presenter

/**
 * Обработчик события отключения связи с устройством
 * */
class DeviceDisconnectEventHandler(private val presenter: I5RsSettingsPresenterImpl) {

    /**
     * Обработать событие отключения связи с устройством
     * */
    fun handle() {
        // Coroutines are cancelled even with no view attached. Hiding the keyboard and showing the
        // dialog are skipped when view is null.
        presenter.cancelCoroutines()
        presenter.view?.hideKeyboard()
        presenter.view?.showDialogDeviceIsDisconnect(DIALOG_DEVICE_IS_DISCONNECT)
    }

    private companion object Constants {
        const val DIALOG_DEVICE_IS_DISCONNECT = "DIALOG.DEVICE_IS_DISCONNECT"
    }
}
