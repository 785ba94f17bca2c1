/*
 * Combines the base MVP presenter contract for this menu's view and router with the callbacks that
 * the view invokes.
 */
package ru.peltera.config.ui.menu.bottom_menu.presenter

import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.menu.bottom_menu.router.BottomMenuRouter
import ru.peltera.config.ui.menu.bottom_menu.view.BottomMenuView

interface BottomMenuPresenter
	: IBaseMvpPresenter<BottomMenuView, BottomMenuRouter>, BottomMenuView.PresenterCallback
