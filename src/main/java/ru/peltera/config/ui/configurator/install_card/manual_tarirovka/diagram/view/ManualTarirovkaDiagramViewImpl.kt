/*
 * Binds the tarirovka diagram fragment layout to the MVP view contract. onFinishInflate must run
 * first, because it stores the presenter callback and wires the action-bar back button to it.
 * attachScreenContent then applies the progress state and passes the markers, range and tarir type
 * to the chart widget. Progress, snackbar, keyboard and dialog-stack calls all act on the same
 * binding root or progress container.
 */
package ru.peltera.config.ui.configurator.install_card.manual_tarirovka.diagram.view

import android.content.Context

import com.google.android.material.snackbar.Snackbar

import ru.peltera.config.R
import ru.peltera.config.databinding.TarirDiagramFragmentBinding
import ru.peltera.config.internal.util.configuration
import ru.peltera.config.internal.util.hideKeyboard
import ru.peltera.config.internal.util.setProgressState
import ru.peltera.config.ui.base.mvp.view.BaseMvpView
import ru.peltera.config.ui.configurator.ble.td.tarirovka.diagram.screen_content.TarirDiagramScreenContent

class ManualTarirovkaDiagramViewImpl(private val binding: TarirDiagramFragmentBinding) : BaseMvpView<ManualTarirovkaDiagramView.PresenterCallback>(), ManualTarirovkaDiagramView {

    /**
     * Taken from the inflated root, so the view needs no separate context argument.
     */
    override val context: Context = binding.root.context

    override fun onFinishInflate(presenterCallback: ManualTarirovkaDiagramView.PresenterCallback) {
        this.presenterCallback = presenterCallback

        binding.containerActionbar.configuration(
            titleRes = R.string.diagramm,
            btnBackImageRes = R.drawable.arrow_back_black,
            onBtnBackClick = { presenterCallback.onBtnBackClick() },
        )
        binding.tvChartDescription.setText(R.string.tarirovka_diagramm_hint)
    }

    override fun attachScreenContent(screenContent: TarirDiagramScreenContent) {
        binding.containerProgressBar.setProgressState(screenContent.progressState)
        updateDiagram(screenContent)
    }

    /**
     * Pushes data to the chart only when markers, tarirType and maxDiapazon are all non-null. For
     * example, content with markers but no tarirType skips the call, and the chart keeps whatever
     * it last showed.
     */
    override fun updateDiagram(screenContent: TarirDiagramScreenContent) {
        if (
            null != screenContent.markers &&
            null != screenContent.tarirType &&
            null != screenContent.maxDiapazon
        ) {
            binding.diagrammTarirovka.attachMarkersAndMaxDiapazonAndTarirType(
                screenContent.markers!!,
                screenContent.maxDiapazon!!,
                screenContent.tarirType!!
            )
        }
    }


    /**
     * Shares the progress container with attachScreenContent, so whichever of these calls runs
     * last decides what is shown.
     */
    override fun showProgress() {
        binding.containerProgressBar.setProgressState(true)
    }

    override fun hideProgress() {
        binding.containerProgressBar.setProgressState(false)
    }

    override fun showSnackBar(message: String) {
        val sb = Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT)
        sb.show()
    }

    override fun showSnackBar(message: Int, args: Any?) {
        val sb = Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT)
        sb.show()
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

}
