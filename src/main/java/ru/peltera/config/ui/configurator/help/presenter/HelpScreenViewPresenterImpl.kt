/*
 * Presents the help screen: it holds nullable view and router references that are set in
 * attachMvpObjects and cleared in onStop. Calls that arrive while they are cleared do nothing
 * because of the safe calls. Dialog states go through the base presenter's save, restore and
 * remove helpers.
 */
package ru.peltera.config.ui.configurator.help.presenter

import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseMvpPresenter
import ru.peltera.config.ui.configurator.help.router.HelpScreenRouter
import ru.peltera.config.ui.configurator.help.view.HelpScreenView

class HelpScreenViewPresenterImpl : BaseMvpPresenter(),
    HelpScreenViewPresenter {

    override var view: HelpScreenView? = null
    override var router: HelpScreenRouter? = null

    override fun onBtnBackClick() {
        // Pending coroutines are cancelled before the screen is left.
        cancelCoroutines()
        onBackPressed()
    }

    override fun attachMvpObjects(view: HelpScreenView, router: HelpScreenRouter) {
        this.view = view
        this.router = router
    }

    override fun onStart() {
    }

    override fun onStop() {
        view = null
        router = null
    }

    override fun onResume() {
        // If no dialog states were saved, the elvis return leaves and nothing is restored.
        restoreDialogStates(saveDialogStates ?: return)
    }

    override fun onPause() {
        // The view's dialog stack is emptied on pause, and saved states are replayed on the next
        // resume.
        view?.clearDialogsStack()
    }

    override fun onBackPressed() {
        router?.navigateToPreviousScreen()
    }

    override fun DialogState.restore() {
        // This screen has no dialogs of its own to restore
        when (tag) {
        }
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        // The tag is dropped both from the saved states and from the view's dialog stack, so it is
        // not restored later.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }
}
