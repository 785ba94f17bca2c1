/*
 * Contract for the USB device selection presenter. It joins the base MVP presenter lifecycle,
 * typed to this screen's view and router, with the view's callbacks, and adds a handler for a
 * tapped sensor item.
 */
package ru.peltera.config.ui.configurator.usb.select_device.presenter

import ru.peltera.config.model.menu.EscortSensorMenuItem
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.usb.select_device.router.SelectUsbDeviceRouter
import ru.peltera.config.ui.configurator.usb.select_device.view.SelectUsbDeviceView

interface SelectUsbDevicePresenter: IBaseMvpPresenter<SelectUsbDeviceView, SelectUsbDeviceRouter>,
        SelectUsbDeviceView.PresenterCallback {

    fun sensorClickListener(sensor: EscortSensorMenuItem)
}
