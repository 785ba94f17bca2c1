/*
 * Tells the presenter's screen content that the device is connected; the view is not touched.
 */
package ru.peltera.config.ui.configurator.ble.th.device_data.presenter

class ShowDeviceConnectedBlock(private val presenter: ThDeviceDataPresenterImpl) {

    operator fun invoke() {
        presenter.screenContent.deviceIsConnected()
    }
}
