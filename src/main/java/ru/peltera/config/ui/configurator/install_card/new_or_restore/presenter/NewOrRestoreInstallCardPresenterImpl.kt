/*
 * Handles the choice between starting a new install card and restoring a stored one. Each click
 * runs in a coroutine that reads the repository, sets the shared InstallCardActivity.mode and asks
 * the router to navigate. View and router are set in attachMvpObjects and cleared in onStop, so
 * the null-safe calls do nothing in between.
 */
package ru.peltera.config.ui.configurator.install_card.new_or_restore.presenter

import android.app.Application

import kotlinx.coroutines.launch

import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseMvpPresenter
import ru.peltera.config.ui.configurator.install_card.main.InstallCardActivity
import ru.peltera.config.ui.configurator.install_card.new_or_restore.repository.NewOrRestoreInstallCardRepository
import ru.peltera.config.ui.configurator.install_card.new_or_restore.repository.NewOrRestoreInstallCardRepositoryImpl
import ru.peltera.config.ui.configurator.install_card.new_or_restore.route.NewOrRestoreInstallCardRouter
import ru.peltera.config.ui.configurator.install_card.new_or_restore.screen_content.NewOrRestoreInstallCardScreenContent
import ru.peltera.config.ui.configurator.install_card.new_or_restore.view.NewOrRestoreInstallCardView

class NewOrRestoreInstallCardPresenterImpl(application: Application)  : BaseMvpPresenter(), NewOrRestoreInstallCardPresenter {

    override var view: NewOrRestoreInstallCardView? = null
    override var router: NewOrRestoreInstallCardRouter? = null

    private val screenContent by lazy { NewOrRestoreInstallCardScreenContent() }
    /**
     * Both are built on first use; the repository is given the Application from the constructor.
     */
    private val repository: NewOrRestoreInstallCardRepository by lazy { NewOrRestoreInstallCardRepositoryImpl(application) }

    override fun attachMvpObjects(
        view: NewOrRestoreInstallCardView,
        router: NewOrRestoreInstallCardRouter
    ) {
        this.view = view
        this.router = router
        view.attachScreenContent(screenContent)
    }

    override fun onClickBtnNewInstallCard() {
        launch {
            repository.getSessionDestinationId()
            // These steps run in order inside one coroutine, so deletion finishes before the mode
            // changes and navigation starts.
            repository.deleteAllInstallCardInfo()
            InstallCardActivity.mode = InstallCardActivity.MODE_NEW
            router?.navigateToAboutInstallCardScreen()
        }
    }

    override fun onClickBtnRestoreInstallCard() {
        launch {
            val destinationId = repository.getSessionDestinationId()
            // With no stored destination there is nothing to restore, so the flow falls back to
            // new mode.
            if (destinationId == null) {
                InstallCardActivity.mode = InstallCardActivity.MODE_NEW
                router?.navigateToInstallerDataScreen()
            } else {
                try {
                    InstallCardActivity.mode = InstallCardActivity.MODE_RESTORE
                    router?.navigateToDestinationById(destinationId)
                } catch (e: Exception) {
                    InstallCardActivity.mode = InstallCardActivity.MODE_NEW
                    router?.navigateToInstallerDataScreen()
                }
            }
        }
    }

    override fun onBackPressed() {
        cancelCoroutines()
        view?.hideKeyboard()
        router?.navigateToPreviousScreen()
    }

    override fun onStop() {
        // Dropping both references keeps the presenter from holding a stopped view.
        view = null
        router = null
    }

    override fun onStart() {

    }

    override fun onResume() {
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    override fun onPause() {
        // Dialogs are cleared on pause; their saved states let onResume show them again.
        view?.clearDialogsStack()
    }

    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state)
    }

    override fun onRemoveDialogState(tag: String) {
        // Removing the saved state as well keeps onResume from reopening this dialog.
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    override fun DialogState.restore() {

    }
}
