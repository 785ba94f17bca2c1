/*
 * View contract for the bottom menu, plus the callback through which the view reports a tapped
 * item id to the presenter.
 */
package ru.peltera.config.ui.menu.bottom_menu.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpScreenContentView
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.menu.bottom_menu.screen_content.BottomMenuScreenContent

interface BottomMenuView : IBaseMvpScreenContentView<BottomMenuScreenContent> {

    interface PresenterCallback : IBaseMvpViewCallback {

        fun onClickMenuItem(itemId: Int)
    }
}
