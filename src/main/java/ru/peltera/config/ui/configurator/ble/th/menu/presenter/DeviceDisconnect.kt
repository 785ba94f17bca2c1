package ru.peltera.config.ui.configurator.ble.th.menu.presenter

internal fun ThBleDeviceMenuPresenterImpl.deviceDisconnect() {
    // Loading stays set here and auto-update is not restarted.
    screenContent.setConnected(false)
    screenContent.setLoading(true)
    view?.showProgress()
    view?.showDialogDeviceIsDisconnect("DIALOG.DEVICE_IS_DISCONNECT")
}
