/*
 * Declares the presenter contract for the BLE logger diagram screen, which joins the base MVP
 * presenter with the view's callbacks and adds a way to hand over screen arguments.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.diagram.presenter

import ru.peltera.config.model.arguments.TdBleDiagramArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.td.logger.diagram.router.TdBleDiagramRouter
import ru.peltera.config.ui.configurator.ble.td.logger.diagram.view.TdBleDiagramView

interface TdBleDiagramPresenter :
    IBaseMvpPresenter<TdBleDiagramView, TdBleDiagramRouter>,
    TdBleDiagramView.PresenterCallback {

    fun attachArguments(arguments: TdBleDiagramArguments)
}
