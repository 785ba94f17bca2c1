/*
 * Drives the detailed notification screen. Arguments stored by attachFragmentArguments are copied
 * into a lazily created screen content object once the view and router are attached. Button clicks
 * from the view go to the router, either to open the action link or to return to the previous
 * screen. The view and router are dropped in onStop and must be attached again before callbacks
 * take effect. Saved dialog states are passed to restoreDialogStates on resume, and the view's
 * dialog stack is cleared on pause.
 */
package ru.peltera.config.ui.notification.detailed_view.presenter

import ru.peltera.config.model.arguments.NotificationDetailedArguments
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseMvpPresenter
import ru.peltera.config.ui.notification.detailed_view.router.NotificationDetailedRouter
import ru.peltera.config.ui.notification.detailed_view.screen_content.NotificationDetailedScreenContent
import ru.peltera.config.ui.notification.detailed_view.view.NotificationDetailedView

import timber.log.Timber

class NotificationDetailedPresenterImpl : BaseMvpPresenter(), NotificationDetailedPresenter {

    override var view: NotificationDetailedView? = null
    override var router: NotificationDetailedRouter? = null

    private val screenContent: NotificationDetailedScreenContent by lazy {
        NotificationDetailedScreenContent()
    }

    /**
     * lateinit: if the first-launch block in attachMvpObjects runs before attachFragmentArguments,
     * reading this throws UninitializedPropertyAccessException.
     */
    private lateinit var fragmentsArgs: NotificationDetailedArguments

    override fun onStart() {
    }

    override fun onStop() {
        // After this, every view?/router? call is a no-op until attachMvpObjects sets them again.
        view = null
        router = null
    }

    override fun onResume() {
        // When no dialog states were saved, the function returns without restoring anything.
        restoreDialogStates(saveDialogStates ?: return)
    }

    override fun onPause() {
        view?.clearDialogsStack()
    }

    override fun attachFragmentArguments(fragmentsArguments: NotificationDetailedArguments) {
        this.fragmentsArgs = fragmentsArguments
        Timber.d("fragmentsArguments=$fragmentsArguments")
    }

    override fun attachMvpObjects(view: NotificationDetailedView, router: NotificationDetailedRouter) {
        this.view = view
        this.router = router

        //Заранее отдаем view содержимое экрана
        this.view?.attachScreenContent(screenContent)

        // The content object lives in the presenter, so when the view is attached again it
        // receives the already filled content. The system notification is cancelled by pushId,
        // which is taken from the same arguments.
        screenContent.doOnFirstLaunch {
            installScreenConfiguration()

            //Повторная передача содержимого после установки конфигурации
            this.view?.attachScreenContent(screenContent)

            //Отмена уведомления из панели уведомлений
            this.view?.cancelNotification(fragmentsArgs.pushId)
        }
    }

    /**
     * Установка значения параметров на экране
     */
    private fun installScreenConfiguration() {
        screenContent.setType(fragmentsArgs.type)
        // sentTime is scaled by 1000 before it is stored, so an argument of 90 is passed on as
        // 90000.
        screenContent.setSentTime(fragmentsArgs.sentTime * 1000)

        screenContent.actionBarTitle = fragmentsArgs.navigationTitle
        screenContent.title = fragmentsArgs.title
        screenContent.message = fragmentsArgs.message
        val buttonAction = fragmentsArgs.buttonAction
        screenContent.setBtnAction(buttonAction, fragmentsArgs.urlAction)
    }

    /**
     * Обработчик нажатия кнопки перехода на предыдущий экран
     */
    override fun onBtnBackClick() {
        onBackPressed()
    }

    /**
     * Обработка нажатия кнопки действия на экране
     *
     * @param urlAction url для перехода
     */
    override fun onBtnActionClick(urlAction: String) {
        // Once onStop has cleared the router, the click is ignored.
        router?.followTheLink(urlAction)
    }

    override fun onBackPressed() {
        // Coroutines are cancelled first, so work started by this screen does not keep running
        // after it is left.
        cancelCoroutines()
        router?.navigateToPreviousScreen()
    }

    override fun onSaveDialogState(state: DialogState) = saveDialogStates(state)

    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        // The state is removed from the saved set and the dialog from the view, so the next resume
        // does not bring the dialog back.
        view?.removeDialog(tag)
    }

    override fun DialogState.restore() {
        when (tag) {
            else -> {
                // Pass
            }
        }
    }
}
