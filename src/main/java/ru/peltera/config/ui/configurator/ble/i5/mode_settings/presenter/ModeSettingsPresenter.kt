/*
 * Presenter contract for the mode-settings screen: the base MVP presenter typed to this screen's
 * view and router, plus the view's callbacks and a progress-state setter.
 */
package ru.peltera.config.ui.configurator.ble.i5.mode_settings.presenter

import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.ble.i5.mode_settings.router.ModeSettingsRouter
import ru.peltera.config.ui.configurator.ble.i5.mode_settings.view.ModeSettingsView

interface ModeSettingsPresenter :
    IBaseMvpPresenter<ModeSettingsView, ModeSettingsRouter>,
    ModeSettingsView.PresenterCallback {

    fun setProgressState(state: Boolean)
}
