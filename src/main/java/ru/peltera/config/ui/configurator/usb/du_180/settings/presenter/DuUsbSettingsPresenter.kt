/*
 * Contract for the presenter of the DU USB settings screen: it is tied to DuUsbSettingsView and
 * DuUsbSettingsRouter through IBaseMvpPresenter and also extends the view's PresenterCallback, so
 * one object takes user input from the view as well as USB service events and command responses.
 */
package ru.peltera.config.ui.configurator.usb.du_180.settings.presenter

import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.usb.du_180.settings.route.DuUsbSettingsRouter
import ru.peltera.config.ui.configurator.usb.du_180.settings.view.DuUsbSettingsView

interface DuUsbSettingsPresenter : IBaseMvpPresenter<DuUsbSettingsView, DuUsbSettingsRouter>,
    DuUsbSettingsView.PresenterCallback {

    fun setProgressState(state: Boolean)
    fun handleServiceEvent(event: UsbServiceEvent)
    fun handleServiceCommandResponse(event: UsbCommandEvent)

}
