package ru.peltera.config.ui.menu.main.presenter

import ru.peltera.config.model.menu.MainMenuItem
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.menu.main.router.MainMenuRouter
import ru.peltera.config.ui.menu.main.view.MainMenuView

/** Модуль: главное меню приложения
 * Описание: слой Presenter в паттерне Model-View-Presenter-Router(MVPR)
 * В Presenter инкапсулируется логика обработки UI-событий внутри модуля
 * Presenter может взаимодействовать только с View и Router
 */

interface MainMenuPresenter : IBaseMvpPresenter<MainMenuView,MainMenuRouter>, MainMenuView.PresenterCallback {

    /**
     * Handles a click on a menu list item; attachMvpObjects subscribes it to the list adapter.
     */
    fun onMenuItemClickListener(item: MainMenuItem)

}
