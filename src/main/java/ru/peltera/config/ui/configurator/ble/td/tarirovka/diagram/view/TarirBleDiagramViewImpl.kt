/*
 * Renders the diagram screen through view binding. On inflation the presenter callback is stored
 * and wired to the action bar's back button. Each screen content attach sets the progress
 * indicator and then redraws the diagram, which happens only when markers, type and maximum are
 * all set. Sensor service binding, snackbars, keyboard hiding and dialog stack operations go to
 * the base view or binding helpers.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.diagram.view

import android.content.Context
import android.content.ServiceConnection

import com.google.android.material.snackbar.Snackbar

import java.lang.ref.WeakReference

import androidx.fragment.app.Fragment

import ru.peltera.config.R
import ru.peltera.config.databinding.TarirDiagramFragmentBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.ui.base.mvp.view.BaseBleMvpView
import ru.peltera.config.ui.configurator.ble.td.tarirovka.diagram.screen_content.TarirDiagramScreenContent

class TarirBleDiagramViewImpl(
    private val binding: TarirDiagramFragmentBinding,
    parentFragment: WeakReference<Fragment>
)
: BaseBleMvpView<TarirDiagramView.PresenterCallback>(parentFragment), TarirDiagramView {

    override val context: Context = binding.root.context


    /**
     * The action bar's options button acts as back here, shown with a back-arrow image, and
     * reports to the passed callback.
     */
    override fun onFinishInflate(presenterCallback: TarirDiagramView.PresenterCallback) {
        this.presenterCallback = presenterCallback

        binding.containerActionbar.configuration(
            titleRes = R.string.diagramm,
            btnOptionsImageRes = R.drawable.arrow_back_black,
            onBtnOptionsClick = { presenterCallback.onBtnBackClick() }
        )

        binding.tvChartDescription.setText(R.string.tarirovka_diagramm_hint)
    }

    /**
     * Progress is set before drawing, so the indicator follows the content's state even when the
     * diagram is skipped for missing data.
     */
    override fun attachScreenContent(screenContent: TarirDiagramScreenContent) {
        binding.containerProgressBar.setProgressState(screenContent.progressState)

        updateDiagram(screenContent = screenContent)
    }

    /**
     * The fields are copied to locals so the null checks can smart-cast them. If any of them is
     * null, the diagram keeps what it last showed, for example before updateByDiagramArguments has
     * run.
     */
    override fun updateDiagram(screenContent: TarirDiagramScreenContent) {
        val markers = screenContent.markers
        val tarirType = screenContent.tarirType
        val maxDiapazon = screenContent.maxDiapazon
        if (markers != null && tarirType != null && maxDiapazon != null) {
            binding.diagrammTarirovka.attachMarkersAndMaxDiapazonAndTarirType(
                newMarkersList = markers,
                newMaxDiapazon = maxDiapazon,
                tarirType = tarirType
            )
        }
    }

    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    /**
     * Binding and unbinding go through the base view with the caller's connection, so the same
     * connection object must be passed to both.
     */
    override fun attachSensorService(connection: ServiceConnection) {
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }

    override fun showSnackBar(message: String) {
        // Both overloads show a short snackbar anchored to the binding root.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag = tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }
}
