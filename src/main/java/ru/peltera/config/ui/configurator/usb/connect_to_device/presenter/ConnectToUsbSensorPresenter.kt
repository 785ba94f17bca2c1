/*
 * Declares the presenter contract for the USB connection screen: it receives the view's button
 * callbacks through ConnectToUsbSensorView.PresenterCallback, is tied to its view and router by
 * IBaseMvpPresenter, and takes arguments plus USB service events and command responses.
 */
package ru.peltera.config.ui.configurator.usb.connect_to_device.presenter

import ru.peltera.config.model.arguments.UsbDeviceDataArguments
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.usb.connect_to_device.router.ConnectToUsbSensorRouter
import ru.peltera.config.ui.configurator.usb.connect_to_device.view.ConnectToUsbSensorView

interface ConnectToUsbSensorPresenter : ConnectToUsbSensorView.PresenterCallback,
    IBaseMvpPresenter<ConnectToUsbSensorView, ConnectToUsbSensorRouter> {

    fun attachArguments(args: UsbDeviceDataArguments)
    fun handleServiceEvent(eventReceived: UsbServiceEvent)
    fun handleServiceCommandResponse(event: UsbCommandEvent)

}
