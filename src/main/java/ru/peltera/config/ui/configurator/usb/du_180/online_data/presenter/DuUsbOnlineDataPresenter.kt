/*
 * Contract for the online data presenter. It is the base MVP presenter typed to this view and
 * router, and also the view's PresenterCallback, so the view sends user actions straight to it.
 * Its methods take arguments, USB service events and command responses, switch communicating and
 * progress states, and start or stop automatic data updates.
 */
package ru.peltera.config.ui.configurator.usb.du_180.online_data.presenter

import ru.peltera.config.model.arguments.UsbSensorOnlineDataArguments
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.usb.du_180.online_data.route.DuUsbOnlineDataRouter
import ru.peltera.config.ui.configurator.usb.du_180.online_data.view.DuUsbOnlineDataView

interface DuUsbOnlineDataPresenter :
    IBaseMvpPresenter<DuUsbOnlineDataView, DuUsbOnlineDataRouter>,
    DuUsbOnlineDataView.PresenterCallback {

    fun attachArguments(fragmentArgs: UsbSensorOnlineDataArguments)

    fun handleServiceEvent(event: UsbServiceEvent)

    fun handleServiceCommandResponse(event: UsbCommandEvent)

    fun setCommunicatingState(state: Boolean)

    fun startAutoUpdateData()

    fun stopAutoUpdateData()

    fun setProgressState(state: Boolean)
}
