/*
 * Declares the presenter contract for the USB tarir table screen. It extends the base MVP
 * presenter bound to this screen's view and router, and it also implements the view's callback, so
 * user actions in the view go straight to the presenter. On top of that it takes screen arguments,
 * USB sensor, command and service events, auto-update start and stop, and the progress and
 * communicating flags.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.table.presenter

import ru.peltera.config.model.arguments.TdUsbTarirTableArguments
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbSensorEvent
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.usb.td.tarirovka.table.router.TdUsbTarirTableRouter
import ru.peltera.config.ui.configurator.usb.td.tarirovka.table.view.TdUsbTarirTableView

interface TdUsbTarirTablePresenter : IBaseMvpPresenter<TdUsbTarirTableView, TdUsbTarirTableRouter>,
    TdUsbTarirTableView.PresenterCallback {

    fun startAutoUpdateData()
    fun stopAutoUpdateData()
    fun handleSensorEvent(event: UsbSensorEvent)
    fun handleServiceCommandResponse(event: UsbCommandEvent)
    fun setProgressState(state: Boolean)
    fun setCommunicatingState(state: Boolean)
    fun attachArguments(args: TdUsbTarirTableArguments)
    fun handleServiceEvent(event: UsbServiceEvent)
    fun showDialogRecommendOffFiltration(filtration: Int?)

}
