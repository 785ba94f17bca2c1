/*
 * Defines the view contract for the USB device selection screen. It binds the view to
 * SelectUsbDeviceScreenContent and to a presenter callback with no extra methods.
 */
package ru.peltera.config.ui.configurator.usb.select_device.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpScreenContentView
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.configurator.usb.select_device.screen_content.SelectUsbDeviceScreenContent

interface SelectUsbDeviceView : IBaseMvpScreenContentView<SelectUsbDeviceScreenContent> {

    interface PresenterCallback : IBaseMvpViewCallback

}
