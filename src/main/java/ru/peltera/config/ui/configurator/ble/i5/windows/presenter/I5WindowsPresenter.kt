/*
 * Presenter contract for the windows screen: the base MVP presenter typed to I5WindowsView and
 * I5WindowsRouter, the view's click callbacks, and a progress-state setter.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.presenter

import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.i5.windows.router.I5WindowsRouter
import ru.peltera.config.ui.configurator.ble.i5.windows.view.I5WindowsView

interface I5WindowsPresenter : IBaseMvpPresenter<I5WindowsView, I5WindowsRouter>,
    I5WindowsView.PresenterCallback {

    fun setProgressState(state: Boolean)
}
