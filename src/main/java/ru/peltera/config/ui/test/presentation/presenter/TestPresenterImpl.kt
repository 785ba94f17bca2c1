/*
 * Drives the test screen through the view and router that attachMvpObjects stores. Back presses go
 * to the router, and the main-menu click only shows a lost-connection snack bar. Both references
 * are held only until onStop clears them.
 */
package ru.peltera.config.ui.test.presentation.presenter

import ru.peltera.config.R
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseMvpPresenter
import ru.peltera.config.ui.test.presentation.route.TestRouter
import ru.peltera.config.ui.test.presentation.view.TestView

/**
 * Реализация контракта [TestPresenter].
 */
class TestPresenterImpl : TestPresenter,
    BaseMvpPresenter() {

    override var router: TestRouter? = null

    override var view: TestView? = null

    override fun attachMvpObjects(view: TestView, router: TestRouter) {
        this.view = view
        this.router = router
    }

    override fun onBackPressed() {
        router?.navigateToPreviousScreen()
    }

    override fun onClickToMainMenuScreen() {
        // The safe call makes this a no-op while no view is attached.
        view?.showSnackBar(R.string.connection_is_lost)
    }

    override fun onResume() {}

    override fun onPause() {}

    /**
     * onStart does not restore these, so attachMvpObjects must run again before the screen is
     * used.
     */
    override fun onStop() {
        this.view = null
        this.router = null
    }

    override fun onStart() {}

    override fun onRemoveDialogState(tag: String) {}

    override fun onSaveDialogState(state: DialogState) {}

    override fun DialogState.restore() {}
}
