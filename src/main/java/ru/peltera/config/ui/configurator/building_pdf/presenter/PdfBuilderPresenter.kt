/*
 * Contract for the PDF report screen presenter: joins the base MVP presenter for its view and
 * router with the view's callbacks and adds a progress toggle.
 */
package ru.peltera.config.ui.configurator.building_pdf.presenter

import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.building_pdf.route.PdfBuilderRouter
import ru.peltera.config.ui.configurator.building_pdf.view.PdfBuilderView

interface PdfBuilderPresenter:
    IBaseMvpPresenter<PdfBuilderView, PdfBuilderRouter>,
    PdfBuilderView.PresenterCallback {
    /**
     * Установить состояние ProgressBar
     */
    fun setProgressState(state: Boolean)
}
