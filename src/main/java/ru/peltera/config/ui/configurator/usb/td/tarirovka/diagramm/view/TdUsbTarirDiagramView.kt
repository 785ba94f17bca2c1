/*
 * View contract for the diagram screen. It shows TarirDiagramScreenContent through the
 * sensor-service base view and can redraw the diagram on request, while PresenterCallback carries
 * the back-button click to the presenter.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.diagramm.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.td.tarirovka.diagram.screen_content.TarirDiagramScreenContent

interface TdUsbTarirDiagramView : IBaseSensorServiceView<TarirDiagramScreenContent> {

    interface PresenterCallback : IBaseMvpViewCallback {

        fun onBtnBackClick()
    }

    fun updateDiagram(screenContent: TarirDiagramScreenContent)
}
