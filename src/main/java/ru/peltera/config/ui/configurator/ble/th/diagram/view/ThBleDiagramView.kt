/*
 * Contract between the diagram presenter and its view: PresenterCallback carries user actions
 * (back, share, save and one chip per diagram parameter) to the presenter, while the view methods
 * let the presenter update the title, chart data and dialogs.
 */
package ru.peltera.config.ui.configurator.ble.th.diagram.view

import com.github.mikephil.charting.data.Entry

import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.base.mvp.view.IBaseSensorServiceView
import ru.peltera.config.ui.configurator.ble.th.diagram.screen_content.ThBleDiagramScreenContent

interface ThBleDiagramView : IBaseSensorServiceView<ThBleDiagramScreenContent> {

    interface PresenterCallback : IBaseMvpViewCallback {
        fun onBtnBackClick()
        fun onBtnShareTableClick()
        fun onBtnSaveAsTableClick()
        fun onChipTemperatureClick()
        fun onChipLightClick()
        fun onChipHumidityClick()
        fun onChipMagneticFieldClick()
        fun onChipDoorFirstClick()
        fun onChipDoorSecondClick()
    }

    fun changeActionBarTitle(diagramParam: ThBleDiagramScreenContent.DiagramParam)

    /**
     * Chart points arrive as MPAndroidChart Entry objects, with the times passed as a separate
     * list alongside them.
     */
    fun changeDiagramData(entries: List<Entry>, times: List<Long>)

    fun showDialogDeviceIsDisconnect(dialogTag: String)
    fun showDialogFileRecordingSuccess(dialogTag: String, fileName: String)
}
