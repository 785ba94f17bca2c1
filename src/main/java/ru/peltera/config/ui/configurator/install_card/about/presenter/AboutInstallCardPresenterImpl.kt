/*
 * Drives the about screen. attachMvpObjects stores the view and router and gives the view the
 * presenter's screen content. It registers a block through screenContent.doOnFirstLaunch that
 * checks whether GPS tracker models must be added to the database and, if so, loads them from JSON
 * while progress is shown. onStop nulls the view and router, so every later call on them is
 * skipped until the next attach. Dialog states saved through the callbacks are replayed in
 * onResume, and the view's dialog stack is cleared in onPause.
 */
package ru.peltera.config.ui.configurator.install_card.about.presenter

import android.app.Application

import kotlinx.coroutines.launch

import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseMvpPresenter
import ru.peltera.config.ui.configurator.install_card.about.repository.AboutInstallCardRepository
import ru.peltera.config.ui.configurator.install_card.about.repository.AboutInstallCardRepositoryImpl
import ru.peltera.config.ui.configurator.install_card.about.route.AboutInstallCardRouter
import ru.peltera.config.ui.configurator.install_card.about.screen_content.AboutInstallCardScreenContent
import ru.peltera.config.ui.configurator.install_card.about.view.AboutInstallCardView

internal class AboutInstallCardPresenterImpl(application: Application): BaseMvpPresenter(), AboutInstallCardPresenter
{
    override var view: AboutInstallCardView? = null
    override var router: AboutInstallCardRouter? = null
    // No dialog state is restored by this presenter.
    override fun DialogState.restore() = Unit

    // Lazy and owned by the presenter, so the same content object is handed to each newly attached
    // view.
    private val screenContent by lazy { AboutInstallCardScreenContent() }
    private val repository: AboutInstallCardRepository by lazy { AboutInstallCardRepositoryImpl(application) }

    override fun attachMvpObjects(view: AboutInstallCardView, router: AboutInstallCardRouter)
    {
        this.view = view
        this.router = router
        view.attachScreenContent(screenContent)
        screenContent.doOnFirstLaunch{
            saveToDbGpsTrackerModel()
        }
    }

    private fun saveToDbGpsTrackerModel(){
        launch {
            val isNeedAdd = repository.isNeedAddGpsTrackerModelInDB()
            if(isNeedAdd) {
                setProgressState(true)
                repository.loadGpsTrackerModelsFromJson()
                setProgressState(false)
            }
        }
    }

    private fun setProgressState(state: Boolean){
        // Records the state in screenContent even when no view is attached and the show or hide
        // call is skipped.
        screenContent.setProgressState(state, null)
        if(state)
            view?.showProgress()
        else
            view?.hideProgress()
    }

    override fun onClickBtnBegin()
    {
        router?.navigateToInstallerDataScreen()
    }

    override fun onBackPressed()
    {
        // Coroutines are cancelled before leaving the screen, then the keyboard is hidden and the
        // router navigates back.
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    override fun onStop() {
        view = null
        router = null
    }

    override fun onResume() {
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    override fun onPause()
    {
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onStart() = Unit

    override fun onRemoveDialogState(tag: String) {
        // Drops the saved state first, so onResume no longer replays it, then removes the dialog
        // from an attached view.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }
}
