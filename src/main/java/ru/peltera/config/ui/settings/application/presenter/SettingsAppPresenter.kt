/*
 * Defines the settings screen presenter: it joins the base MVP presenter with the view's callbacks
 * and adds one preference change hook.
 */
package ru.peltera.config.ui.settings.application.presenter

import android.content.SharedPreferences

import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.settings.application.route.SettingsAppRouter
import ru.peltera.config.ui.settings.application.view.SettingsAppView

interface SettingsAppPresenter : IBaseMvpPresenter<SettingsAppView, SettingsAppRouter>,
        SettingsAppView.PresenterCallback {
    /**
     * Takes a changed preference and its key; either argument may be null.
     */
    fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?)
}
