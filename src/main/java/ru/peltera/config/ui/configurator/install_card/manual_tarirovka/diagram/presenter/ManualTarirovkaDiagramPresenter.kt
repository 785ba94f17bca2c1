/*
 * Declares the diagram screen's presenter: the base MVP presenter typed to its view and router,
 * the view's callback interface so view events reach it, and attachArguments for the screen's
 * arguments.
 */
package ru.peltera.config.ui.configurator.install_card.manual_tarirovka.diagram.presenter

import ru.peltera.config.model.arguments.TarirDiagramArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.diagram.view.ManualTarirovkaDiagramView
import ru.peltera.config.ui.configurator.usb.td.tarirovka.diagramm.route.TdUsbTarirDiagramRouter

interface ManualTarirovkaDiagramPresenter :
    IBaseMvpPresenter<ManualTarirovkaDiagramView, TdUsbTarirDiagramRouter>,
    ManualTarirovkaDiagramView.PresenterCallback{

    fun attachArguments(args: TarirDiagramArguments)
}
