/*
 * Adds two things to the base sensor service view for the diagram screen: a redraw of the diagram
 * from screen content, and a single extra event, a back click, that is reported to the presenter.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.diagram.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.td.tarirovka.diagram.screen_content.TarirDiagramScreenContent

interface TarirDiagramView : IBaseSensorServiceView<TarirDiagramScreenContent> {
    interface PresenterCallback : IBaseMvpViewCallback {
        fun onBtnBackClick()
    }

    /**
     * Выполняет обновление диаграммы
     *
     * @param screenContent контент экрана
     */
    fun updateDiagram(screenContent: TarirDiagramScreenContent)
}
