/*
 * Presenter contract for the TdUsbTarirDiagram screen. It answers the view's callbacks and is tied
 * to this screen's view and router through the base presenter.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.diagramm.presenter

import ru.peltera.config.model.arguments.TarirDiagramArguments
import ru.peltera.config.model.events.UsbCommandEvent
import ru.peltera.config.model.events.UsbServiceEvent
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.usb.td.tarirovka.diagramm.route.TdUsbTarirDiagramRouter
import ru.peltera.config.ui.configurator.usb.td.tarirovka.diagramm.view.TdUsbTarirDiagramView

interface TdUsbTarirDiagramPresenter :
    TdUsbTarirDiagramView.PresenterCallback,
    IBaseMvpPresenter<TdUsbTarirDiagramView, TdUsbTarirDiagramRouter> {

    fun attachArguments(args: TarirDiagramArguments)

    /**
     * Besides the view callbacks, the presenter takes its arguments and both kinds of USB service
     * traffic from outside through the methods here.
     */
    fun handleServiceCommandResponse(event: UsbCommandEvent)

    fun handleServiceEvent(event: UsbServiceEvent)
}
