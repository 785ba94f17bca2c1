/*
 * Declares the main menu's view contract and the presenter callback for its two clicks, splitting
 * screen rendering from presenter logic in the MVP pattern.
 */
package ru.peltera.config.ui.menu.main.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpView
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.menu.main.screen_content.MainMenuScreenContent

interface MainMenuView : IBaseMvpView {

    fun attachScreenContent(screenContent: MainMenuScreenContent)
    fun openSocialNetworkPicker(socialId: Int)

    interface PresenterCallback: IBaseMvpViewCallback {
        fun onClickMenuNotificationList()
        fun onClickNavigateToTestScreen()
    }

}
