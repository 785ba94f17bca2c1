/*
 * Defines the presenter contract for the TD USB online data screen. It is both the MVP presenter
 * for its view and router and the callback that view reports to. It adds entry points for fragment
 * arguments, automatic data refresh, progress and communicating state, and USB service, sensor and
 * command events.
 */
package ru.peltera.config.ui.configurator.usb.td.device_data.presenter

import ru.peltera.config.model.arguments.UsbSensorOnlineDataArguments
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbSensorEvent
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.usb.td.device_data.route.TdUsbOnlineDataRouter
import ru.peltera.config.ui.configurator.usb.td.device_data.view.TdUsbOnlineDataView

interface TdUsbOnlineDataPresenter :
    IBaseMvpPresenter<TdUsbOnlineDataView, TdUsbOnlineDataRouter>,
    TdUsbOnlineDataView.PresenterCallback {

    fun attachArguments(fragmentArgs: UsbSensorOnlineDataArguments)

    fun startAutoUpdateData()
    fun stopAutoUpdateData()
    fun setProgressState(state: Boolean)

    fun setCommunicatingState(state: Boolean)

    fun handleServiceEvent(event: UsbServiceEvent)
    fun handleSensorEvent(event: UsbSensorEvent)
    fun handleServiceCommandResponse(event: UsbCommandEvent)
}
