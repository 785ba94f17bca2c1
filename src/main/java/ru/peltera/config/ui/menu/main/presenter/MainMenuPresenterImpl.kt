/*
 * Runs the main menu screen: it keeps the view and router it is given, hands the view a shared
 * screen content, and turns taps on menu items into router navigation. attachMvpObjects must run
 * before any navigation can happen, because every router and view call goes through a safe call
 * and is skipped while the reference is null. The lifecycle methods tie the screen to the host:
 * onStop drops both references, onPause clears the view's dialog stack, and onResume restores
 * dialog states saved in the base class.
 */
package ru.peltera.config.ui.menu.main.presenter

import ru.peltera.config.model.menu.MainMenuConfigurator
import ru.peltera.config.model.menu.MainMenuFiles
import ru.peltera.config.model.menu.MainMenuInstallCard
import ru.peltera.config.model.menu.MainMenuItem
import ru.peltera.config.model.menu.MainMenuSettings
import ru.peltera.config.model.menu.MainMenuTechSupport
import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.BaseMvpPresenter
import ru.peltera.config.ui.menu.main.router.MainMenuRouter
import ru.peltera.config.ui.menu.main.screen_content.MainMenuScreenContent
import ru.peltera.config.ui.menu.main.screen_content.MainMenuScreenContentImpl
import ru.peltera.config.ui.menu.main.view.MainMenuView

class MainMenuPresenterImpl : BaseMvpPresenter(),MainMenuPresenter {
    override var router: MainMenuRouter? = null
    override var view: MainMenuView? = null

    /**
     * Created on first access only, so every later attachMvpObjects call passes the same adapter
     * and item list to the new view.
     */
    private val screenContent: MainMenuScreenContent by lazy {
        MainMenuScreenContentImpl()
    }

    override fun attachMvpObjects(view: MainMenuView, router: MainMenuRouter) {
        this.view = view
        this.router = router

        // The view was assigned just above, so the not-null assertion holds here.
        this.view!!.attachScreenContent(screenContent)
        // The function reference means a tap on any row calls onMenuItemClickListener with that
        // row's item.
        screenContent.adapter.attachClickListener(::onMenuItemClickListener)

    }

    /**
     * The when has no else branch, so an item of any other MainMenuItem subtype causes no
     * navigation.
     */
    override fun onMenuItemClickListener(item: MainMenuItem) {
        when(item) {
            is MainMenuConfigurator -> {
                router?.navigateToConfigurator()
            }
            is MainMenuInstallCard -> {
                router?.navigateToInstallCard()
            }
            is MainMenuFiles -> {
                router?.navigateToFileManager()
            }
            is MainMenuTechSupport -> {
                router?.navigateToTechSupportScreen()
            }
            is MainMenuSettings -> {
                router?.navigateToSettingsScreen()
            }
        }
    }

    override fun onClickMenuNotificationList() {
        router?.navigateToNotificationListScreen()
    }

    override fun onClickNavigateToTestScreen() {
        router?.navigateToTestScreen()
    }

    /**
     * After this, clicks and back presses do nothing until attachMvpObjects supplies a new view
     * and router.
     */
    override fun onStop() {
        view = null
        router = null
    }

    override fun onStart() {
    }

    override fun onResume() {
        // Restoration only runs when the base class holds saved states.
        saveDialogStates?.let {
            restoreDialogStates(it)
        }
    }

    override fun onPause() {
        view?.clearDialogsStack()
    }

    override fun onBackPressed() {
        router?.finishActivity()
    }

    override fun onSaveDialogState(state: DialogState) {
        this.saveDialogStates(state)
    }

    /**
     * The stored state is removed first, and the open dialog is removed only if a view is still
     * attached.
     */
    override fun onRemoveDialogState(tag: String) {
        removeDialogState(tag)
        view?.removeDialog(tag)
    }

    override fun DialogState.restore() {
    }

}
