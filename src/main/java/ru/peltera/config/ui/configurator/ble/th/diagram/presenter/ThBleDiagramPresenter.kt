/*
 * Defines the presenter contract that ThBleDiagramFragment drives through the screen lifecycle. It
 * extends IBaseMvpPresenter, typed on the diagram view and router, and also implements the view's
 * PresenterCallback, so the view calls back into the same object. It declares loading, progress
 * and disconnect operations and exposes two repositories.
 */
package ru.peltera.config.ui.configurator.ble.th.diagram.presenter

import android.content.Intent

import ru.peltera.config.model.arguments.ThBleDiagramArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.th.diagram.repository.ThBleDiagramRepository
import ru.peltera.config.ui.configurator.ble.th.diagram.repository.ThBleDiagramWithDiscreteInputRepository
import ru.peltera.config.ui.configurator.ble.th.diagram.router.ThBleDiagramRouter
import ru.peltera.config.ui.configurator.ble.th.diagram.screen_content.ThBleDiagramScreenContent
import ru.peltera.config.ui.configurator.ble.th.diagram.view.ThBleDiagramView

interface ThBleDiagramPresenter : IBaseMvpPresenter<ThBleDiagramView, ThBleDiagramRouter>,
    ThBleDiagramView.PresenterCallback {
    /**
     * The fragment calls this in createMvpObjects before the view receives this presenter.
     */
    fun attachArguments(args: ThBleDiagramArguments)

    fun setProgressState(state: Boolean)

    fun loadDiagramData()

    /**
     * This loads data for a single DiagramParam, while loadDiagramData takes no parameter.
     */
    fun loadDiagramDataByParam(param: ThBleDiagramScreenContent.DiagramParam)

    fun handleDisconnectDevice()

    /**
     * The fragment's own view, router and deviceDataFormat are passed in with the raw request
     * code, result code and nullable Intent.
     */
    fun onActivityResult(
        view: ThBleDiagramView,
        router: ThBleDiagramRouter,
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
        deviceDataFormat: String,
    )

    val repository: ThBleDiagramRepository

    val repositoryWithDiscreteInput: ThBleDiagramWithDiscreteInputRepository
}
