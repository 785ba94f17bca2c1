/*
 * Declares the contract for a presenter of a USB settings screen, joining the base MVP presenter,
 * which is typed to its view and router, with the view's callback interface, and adding entry
 * points for screen arguments and three kinds of USB events.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.presenter

import ru.peltera.config.model.arguments.TdUsbSettingsArguments
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbSensorEvent
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.usb.td.settings.route.TdUsbSettingsRouter
import ru.peltera.config.ui.configurator.usb.td.settings.view.TdUsbSettingsView

/**
 * Extending PresenterCallback makes one implementing object both the presenter and the target of
 * the view's callbacks.
 */
interface TdUsbSettingsPresenter :
    IBaseMvpPresenter<TdUsbSettingsView, TdUsbSettingsRouter>,
    TdUsbSettingsView.PresenterCallback {

    fun attachArguments(args: TdUsbSettingsArguments)
    /**
     * Service events, command responses and sensor events each arrive through their own handler,
     * one event type per method.
     */
    fun handleServiceEvent(event: UsbServiceEvent)
    fun handleServiceCommandResponse(event: UsbCommandEvent)
    fun handleSensorEvent(event: UsbSensorEvent)
}
