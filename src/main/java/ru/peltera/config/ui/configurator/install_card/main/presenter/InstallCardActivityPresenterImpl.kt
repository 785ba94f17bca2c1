/*
 * Drives the install card screen by binding a view and router, handing the shared screen content
 * to the view, and choosing the navigation start destination. On first attach it loads the install
 * card mode from the repository in a coroutine and caches it in the screen content; later attaches
 * reuse the cached mode. Each destination change updates the screen content, may persist the step,
 * and is forwarded to the view. View and router are dropped in onStop, and dialog states are
 * cleared on pause and replayed on resume.
 */
package ru.peltera.config.ui.configurator.install_card.main.presenter

import android.app.Application
import kotlinx.coroutines.launch
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseMvpPresenter
import ru.peltera.config.ui.configurator.install_card.InstallCardLiveEvent
import ru.peltera.config.ui.configurator.install_card.main.InstallCardActivity
import ru.peltera.config.ui.configurator.install_card.main.repository.InstallCardActivityRepository
import ru.peltera.config.ui.configurator.install_card.main.repository.InstallCardActivityRepositoryImpl
import ru.peltera.config.ui.configurator.install_card.main.route.InstallCardActivityRouter
import ru.peltera.config.ui.configurator.install_card.main.screen_content.InstallCardActivityScreenContent
import ru.peltera.config.ui.configurator.install_card.main.view.InstallCardActivityView
import timber.log.Timber

class InstallCardActivityPresenterImpl(applicationContext: Application): BaseMvpPresenter(), InstallCardActivityPresenter
{

    // Held by the presenter rather than the view, so the cached mode and title survive onStop
    // nulling the view.
    private val screenContent by lazy { InstallCardActivityScreenContent() }
    private val repository: InstallCardActivityRepository by lazy { InstallCardActivityRepositoryImpl(applicationContext) }

    override var view: InstallCardActivityView? = null
    override var router: InstallCardActivityRouter? = null

    override fun attachMvpObjects(
        view: InstallCardActivityView,
        router: InstallCardActivityRouter
    ) {
        // After onStop both references are null until this method runs again.
        this.view = view
        this.router = router

        this.view?.apply {
            this.attachScreenContent(screenContent = screenContent)
        }

        calculateStartDestination()
    }

    private fun calculateStartDestination()
    {
        // A null mode means it has not been loaded yet; once it is set, every later attach takes
        // the else branch without touching the repository.
        if (screenContent.installCardMode == null)
        {
            launch {
                //посылаем событие создания новой карты или ее восстановления, без у загрузкой всех данных в установо304й сессии
                InstallCardActivity.postLiveEvent(InstallCardLiveEvent.Events.NEW_OR_RESTORE_CARD.create(null))

                val installCardMode = repository.getInstallCardMode()
                // The mode is cached before routing, so if onStop nulls the router during the
                // load, navigation is skipped now and happens on the next attach instead.
                screenContent.setInstallCardMode(installCardMode)

                router?.installNavControllerStartDestination(installCardMode = installCardMode)
            }
        }
        else
        {
            //для восстановления после блокировки устройства в момент работы в активити на переднем плане
            router?.installNavControllerStartDestination(installCardMode = screenContent.installCardMode!!)
        }
    }


    override fun onNavControllerDestinationChanged(
        actionBarTitleRes: Int?,
        storiesIndicatorVisibilityState: Boolean,
        storiesIndicatorProgress: Int,
        optionMenuInputDestinationState: Boolean,
        optionMenuShareState: Boolean,
        destinationIdForSave: Int?)
    {
        //обновляем конетнт
        actionBarTitleRes?.let {
            // A null title leaves the stored title unchanged, while the view below still receives
            // null.
            screenContent.setActionBarTitleRes(titleRes = it)
        }

        screenContent.apply {
            setStoriesIndicatorState(visibilityState = storiesIndicatorVisibilityState, progress = storiesIndicatorProgress)
            setOptionsMenuVisibility(menuInputDestinationState = optionMenuInputDestinationState, menuShareState = optionMenuShareState)
        }

        // Only non-null ids are persisted; the save runs in its own coroutine and is not awaited
        // before the view update.
        destinationIdForSave?.let {
            //сохранение нового шага мастера в базе данных
            launch {
                repository.saveCurrentDestination(destinationId = it)
            }
        }
        //посылаем изменения во view
        view?.apply {
            setActionBarTitleRes(titleRes = actionBarTitleRes)
            setStoriesIndicatorState(visibilityState = storiesIndicatorVisibilityState, progress = storiesIndicatorProgress)
            setOptionsMenuVisibility(menuInputDestinationState = optionMenuInputDestinationState, menuShareState = optionMenuShareState)
        }
    }

    override fun onBackPressed() {
        Timber.d("onBackPressed")
        // The mode can still be null if back is pressed before the repository load finishes, and
        // it is passed on unchanged.
        router?.navigateBackByInstallCardMode(mode = screenContent.installCardMode)
    }

    override fun onStop() {
        // While detached, every view and router call in this class is skipped through the safe
        // calls.
        view = null
        router = null
    }

    override fun onResume() {
        // Replays the dialog states stored through onSaveDialogState, because onPause clears the
        // view's dialogs.
        saveDialogStates?.let { restoreDialogStates(it) }
    }

    override fun onPause() {
        view?.clearDialogsStack()
    }

    override fun onStart() {

    }



    override fun onSaveDialogState(state: DialogState) {
        saveDialogStates(state = state)
    }

    override fun onRemoveDialogState(tag: String)
    {
        // The dialog is removed from the saved states as well as from the view, so onResume does
        // not bring it back.
        removeDialogState(tag)
        view?.removeDialog(tag = tag)
    }

    override fun DialogState.restore() {

    }
}
