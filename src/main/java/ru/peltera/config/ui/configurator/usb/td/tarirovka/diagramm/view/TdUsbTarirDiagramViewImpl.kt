/*
 * Renders the diagram screen from a view binding. onFinishInflate stores the presenter callback
 * and sets up the action bar and hint text. After that, each screen content updates the progress
 * bar and the chart. Progress, snackbar, keyboard, dialog-stack and sensor-service calls are
 * forwarded to the binding's root, to util extensions or to helpers inherited from the base USB
 * view.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.diagramm.view

import android.content.Context
import android.content.ServiceConnection
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.databinding.TarirDiagramFragmentBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.ui.base.mvp.view.BaseUsbMvpViewNew
import ru.peltera.config.ui.configurator.ble.td.tarirovka.diagram.screen_content.TarirDiagramScreenContent

class TdUsbTarirDiagramViewImpl(
    private val binding: TarirDiagramFragmentBinding,
    fragment: WeakReference<Fragment>
) : BaseUsbMvpViewNew<TdUsbTarirDiagramView.PresenterCallback>(fragment),
    TdUsbTarirDiagramView {

    override val context: Context = binding.root.context

    override fun onFinishInflate(presenterCallback: TdUsbTarirDiagramView.PresenterCallback) {
        this.presenterCallback = presenterCallback

        // The back arrow in the action bar forwards its click to onBtnBackClick on the presenter
        // passed in, not on the stored field.
        binding.containerActionbar.configuration(R.string.diagramm, null, R.drawable.arrow_back_black, {
            presenterCallback.onBtnBackClick()
        })

        binding.tvChartDescription.setText(R.string.tarirovka_diagramm_hint)
    }

    override fun attachScreenContent(screenContent: TarirDiagramScreenContent) {
        // The progress state is applied first, then the chart is redrawn from the same content
        // object.
        binding.containerProgressBar.setProgressState(screenContent.progressState)

        updateDiagram(screenContent)
    }

    override fun updateDiagram(screenContent: TarirDiagramScreenContent) {
        with(screenContent) {
            // The chart is redrawn only when markers, tarirType and maxDiapazon are all non-null.
            // If any one is null, the previously drawn diagram stays as it was. The !! below
            // restate these checks.
            if (markers != null && tarirType != null && maxDiapazon != null) {
                binding.diagrammTarirovka.attachMarkersAndMaxDiapazonAndTarirType(
                    markers!!,
                    maxDiapazon!!,
                    tarirType!!
                )
            }
        }
    }

    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    override fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideKeyboard() {
        binding.root.hideKeyboard()
    }

    override fun removeDialog(tag: String) {
        removeDialogFromStack(tag)
    }

    override fun clearDialogsStack() {
        clearAlertDialogStack()
    }

    /**
     * Binding and unbinding both go through the base view's helpers with the caller's
     * ServiceConnection.
     */
    override fun attachSensorService(connection: ServiceConnection) {
        bindSensorService(connection)
    }

    override fun detachSensorService(connection: ServiceConnection) {
        unbindSensorService(connection)
    }
}
