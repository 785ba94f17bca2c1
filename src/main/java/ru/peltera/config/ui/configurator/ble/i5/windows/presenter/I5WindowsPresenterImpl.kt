/*
 * Presenter for the windows screen that holds the view and router only between attachMvpObjects
 * and onStop, when both are nulled and coroutines are cancelled. Dialog states live in the base
 * presenter's store. onSaveDialogState adds to it, onRemoveDialogState removes an entry and closes
 * that dialog, onResume restores any saved states, and onPause clears the view's dialog stack.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.presenter

import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.i5.windows.repository.I5WindowsRepository
import ru.peltera.config.ui.configurator.ble.i5.windows.repository.I5WindowsRepositoryImpl
import ru.peltera.config.ui.configurator.ble.i5.windows.router.I5WindowsRouter
import ru.peltera.config.ui.configurator.ble.i5.windows.view.I5WindowsView

class I5WindowsPresenterImpl :
    BaseMvpPresenter(),
    I5WindowsPresenter {

    override var router: I5WindowsRouter? = null
    override var view: I5WindowsView? = null

    /**
     * Built lazily, so no repository exists until it is first accessed.
     */
    private val repository: I5WindowsRepository by lazy { I5WindowsRepositoryImpl() }

    override fun attachMvpObjects(view: I5WindowsView, router: I5WindowsRouter) {
        this.view = view
        this.router = router
    }

    override fun onBackPressed() {
        // The safe call makes a back press after onStop, when router is null, a no-op.
        router?.navigateToPreviousScreen()
    }

    override fun onStop() {
        view = null
        router = null
        cancelCoroutines()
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

    override fun onStart() {

    }

    override fun setProgressState(state: Boolean) {

    }

    //callback
    override fun onBtnBackClick() {
        // The view's back button takes the same path as the system back press.
        onBackPressed()
    }
}
