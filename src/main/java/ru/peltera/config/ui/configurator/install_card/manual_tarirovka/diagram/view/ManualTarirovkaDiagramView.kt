/*
 * Contract between the tarirovka diagram screen and its presenter. The view renders
 * TarirDiagramScreenContent, and the presenter gets back-button clicks through PresenterCallback.
 */
package ru.peltera.config.ui.configurator.install_card.manual_tarirovka.diagram.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpScreenContentView
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.configurator.ble.td.tarirovka.diagram.screen_content.TarirDiagramScreenContent

interface ManualTarirovkaDiagramView : IBaseMvpScreenContentView<TarirDiagramScreenContent> {

    interface PresenterCallback : IBaseMvpViewCallback {
        fun onBtnBackClick()
    }

    fun updateDiagram(screenContent: TarirDiagramScreenContent)
}
