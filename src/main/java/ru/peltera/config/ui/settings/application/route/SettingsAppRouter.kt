/*
 * Routing contract for applying a new locale or theme to the app and for starting the token update
 * service.
 */
package ru.peltera.config.ui.settings.application.route

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface SettingsAppRouter : IBaseMvpRouter {
    fun setAppLocale(newLocaleCode: String)
    fun setAppTheme(newAppTheme: Int)
    fun startTokenUpdateService(newLocaleCode: String)
}
