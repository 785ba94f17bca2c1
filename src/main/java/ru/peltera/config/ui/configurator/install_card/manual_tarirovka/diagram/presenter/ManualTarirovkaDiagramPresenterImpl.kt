/*
 * Drives the diagram screen. attachMvpObjects stores the view and router, gives the view the
 * presenter's single screen content and, through doOnFirstLaunch, fills that content from the
 * arguments on Dispatchers.Default while progress is shown. onStop nulls the view and router until
 * the next attach, so each use of them is null-safe. Dialog states are saved and removed through
 * the base class and restored on resume.
 */
package ru.peltera.config.ui.configurator.install_card.manual_tarirovka.diagram.presenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.peltera.config.model.arguments.TarirDiagramArguments
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.td.tarirovka.diagram.screen_content.TarirDiagramScreenContent
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.diagram.view.ManualTarirovkaDiagramView
import ru.peltera.config.ui.configurator.usb.td.tarirovka.diagramm.route.TdUsbTarirDiagramRouter

class ManualTarirovkaDiagramPresenterImpl : BaseMvpPresenter(),
    ManualTarirovkaDiagramPresenter{

    /**
     * Must be set through attachArguments before the load in attachMvpObjects runs, or reading it
     * throws.
     */
    lateinit var fragmentArgs: TarirDiagramArguments

    override var view: ManualTarirovkaDiagramView? = null
    override var router: TdUsbTarirDiagramRouter? = null

    /**
     * Created once per presenter and handed to every attached view, so it outlives each view's
     * detachment.
     */
    private val screenContent by lazy { TarirDiagramScreenContent() }

    override fun attachMvpObjects(view: ManualTarirovkaDiagramView,
                                  router: TdUsbTarirDiagramRouter){
        this.view = view
        this.router = router

        this.view?.attachScreenContent(screenContent)
        screenContent.doOnFirstLaunch {
            launch {
                setProgressState(true)
                withContext(Dispatchers.Default) {
                    (this@ManualTarirovkaDiagramPresenterImpl.screenContent)
                        .updateByDiagramArguments(fragmentArgs)
                }
                // If onStop ran during the load, view is null here and the diagram update is
                // skipped.
                this@ManualTarirovkaDiagramPresenterImpl.view?.updateDiagram(this@ManualTarirovkaDiagramPresenterImpl.screenContent)
                setProgressState(false)
            }
        }
    }

    override fun attachArguments(args: TarirDiagramArguments) {
        this.fragmentArgs = args
    }

    private fun setProgressState(state: Boolean) {
        // Progress is recorded in screenContent too, not only on the view.
        screenContent.setProgressState(state, null)
        if (state) {
            view?.showProgress()
        } else {
            view?.hideProgress()
        }
    }

    override fun onBtnBackClick() {
        onBackPressed()
    }

    override fun onBackPressed() {
        // Cancels a running diagram load before leaving the screen.
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    override fun onStart() {
    }

    override fun onStop() {
        view = null
        router = null
    }

    override fun onResume() {
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    override fun onPause() {
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    override fun DialogState.restore() {
    }

}
