/*
 * Defines what the diagram presenter can ask of its view: showing progress with an optional title,
 * drawing the chart, and reporting a file save result in a dialog. PresenterCallback carries the
 * back, save and share button clicks from the view to the presenter.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.diagram.view

import androidx.annotation.StringRes

import com.github.mikephil.charting.data.Entry

import ru.peltera.config.ui.base.mvp.view.IBaseMvpScreenContentView
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.configurator.ble.td.logger.diagram.screen_content.TdBleDiagramScreenContent

interface TdBleDiagramView : IBaseMvpScreenContentView<TdBleDiagramScreenContent> {

    fun setProgressState(state: Boolean, titleRes: Int?)

    fun drawDiagram(entries: List<Entry>?, times: List<Long>?)

    fun showDialogFileRecordingSuccess(tag: String, fileName: String)

    fun showDialogFileRecordingError(tag: String, @StringRes errorMessage: Int)

    interface PresenterCallback : IBaseMvpViewCallback {

        fun onClickBackButton()

        fun onClickBtnSaveInFile()

        fun onClickBtnShare()

    }

}
