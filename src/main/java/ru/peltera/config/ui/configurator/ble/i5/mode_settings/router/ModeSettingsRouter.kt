/*
 * Navigation contract for the mode settings screen, adding a return to the connection-type
 * selection destination.
 */
package ru.peltera.config.ui.configurator.ble.i5.mode_settings.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface ModeSettingsRouter : IBaseMvpRouter {

    fun navigateToSelectTypeConnectionScreen()
}
