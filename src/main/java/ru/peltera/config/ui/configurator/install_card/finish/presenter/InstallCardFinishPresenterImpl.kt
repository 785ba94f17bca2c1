/*
 * Drives the final install-card screen: it stores the fragment arguments, binds a view and router,
 * and turns button clicks into sharing or showing the PDF named by pdfFileUri, or into closing the
 * activity. attachMvpObjects sets the view and router and onStop clears them, so clicks after a
 * stop do nothing. The base presenter keeps dialog states; they are restored on resume, and the
 * view's dialog stack is cleared on pause.
 */
package ru.peltera.config.ui.configurator.install_card.finish.presenter

import android.net.Uri
import ru.peltera.config.model.arguments.InstallCardFinishArguments
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseMvpPresenter
import ru.peltera.config.ui.configurator.install_card.finish.route.InstallCardFinishRouter
import ru.peltera.config.ui.configurator.install_card.finish.screen_content.InstallCardFinishScreenContent
import ru.peltera.config.ui.configurator.install_card.finish.view.InstallCardFinishView

/**
 * Имплементация интерфейса [InstallCardFinishPresenter].
 *
 */
class InstallCardFinishPresenterImpl: BaseMvpPresenter(), InstallCardFinishPresenter {

    override var view: InstallCardFinishView? = null

    override var router: InstallCardFinishRouter? = null

    private val screenContent by lazy { InstallCardFinishScreenContent() }

    /**
     * attachArguments must run before any share or show-PDF click, or reading this lateinit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentArgs: InstallCardFinishArguments

    override fun attachArguments(args: InstallCardFinishArguments) {
        fragmentArgs = args
    }

    override fun DialogState.restore() {
    }

    override fun attachMvpObjects(view: InstallCardFinishView, router: InstallCardFinishRouter) {
        this.view = view
        this.router = router
        this.view?.attachScreenContent(screenContent)
    }

    override fun onClickOptionsShareInstallCard() {
        // Sharing gets the string as it is, while showing parses it into a Uri first. A null
        // pdfFileUri makes both clicks do nothing.
        fragmentArgs.pdfFileUri?.let { view?.sharePdfFile(it) }
    }

    override fun onClickBtnShowPdfFile() {
        fragmentArgs.pdfFileUri?.let { view?.showPdfDocument(Uri.parse(it)) }
    }

    override fun onClickBtnFinish() {
        router?.finishInstallCardActivity()
    }

    override fun onBackPressed() {
        // Base-presenter coroutines are cancelled before leaving the screen.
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
        // Restores only when the base presenter holds saved states; null skips restoring.
        val savedDialogsStates = saveDialogStates
        if (savedDialogsStates != null) {
            restoreDialogStates(savedDialogsStates)
        }
    }

    override fun onPause() {
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        // The saved state is dropped first, so a later resume won't bring back the removed dialog.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }
}
