/*
 * Contract for the presenter of the USB online data screen. It takes the view and router through
 * IBaseMvpPresenter and answers view callbacks. It also exposes switches for the communicating,
 * progress and auto-update states, and handlers for USB service events and command responses.
 */
package ru.peltera.config.ui.configurator.usb.advertising_base.online_data.presenter

import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.usb.advertising_base.online_data.route.BsUsbOnlineDataRouter
import ru.peltera.config.ui.configurator.usb.advertising_base.online_data.view.BsUsbOnlineDataView

internal interface BsUsbOnlineDataPresenter :
    IBaseMvpPresenter<BsUsbOnlineDataView, BsUsbOnlineDataRouter>,
    BsUsbOnlineDataView.PresenterCallback {

    fun setCommunicatingState(state: Boolean)

    fun startAutoUpdateData()

    fun stopAutoUpdateData()

    fun setProgressState(state: Boolean)

    fun handleServiceEvent(event: UsbServiceEvent)

    fun handleServiceCommandResponse(event: UsbCommandEvent)
}
