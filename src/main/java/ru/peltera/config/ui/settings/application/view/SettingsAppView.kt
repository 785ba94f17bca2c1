/*
 * View contract for the app settings screen, which shows the current language and theme in the
 * preferences found by the given keys.
 */
package ru.peltera.config.ui.settings.application.view

import ru.peltera.config.ui.base.mvp.view.IBaseMvpScreenContentView
import ru.peltera.config.ui.base.mvp.view.IBaseMvpViewCallback
import ru.peltera.config.ui.settings.application.screen_content.SettingsAppScreenContent

interface SettingsAppView : IBaseMvpScreenContentView<SettingsAppScreenContent> {

    interface PresenterCallback : IBaseMvpViewCallback
    fun setCurrentLanguage(key: String, language: String?)
    fun setCurrentTheme(key: String, theme: String?)
}
