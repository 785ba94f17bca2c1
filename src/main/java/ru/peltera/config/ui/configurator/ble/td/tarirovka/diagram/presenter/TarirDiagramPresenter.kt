/*
 * Presenter contract for the calibration diagram screen. It joins the generic MVP contract for
 * this view and router with the view's callback events, and adds entry points for the screen
 * arguments and for switching progress.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.diagram.presenter

import ru.peltera.config.model.arguments.TarirDiagramArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.td.tarirovka.diagram.router.TarirDiagramRouter
import ru.peltera.config.ui.configurator.ble.td.tarirovka.diagram.view.TarirDiagramView

interface TarirDiagramPresenter : IBaseMvpPresenter<TarirDiagramView, TarirDiagramRouter>,
        TarirDiagramView.PresenterCallback {
    fun attachArguments(args: TarirDiagramArguments)
    fun setProgressState(state: Boolean)
}
