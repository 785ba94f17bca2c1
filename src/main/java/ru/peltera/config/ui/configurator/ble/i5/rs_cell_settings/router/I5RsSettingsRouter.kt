/*
 * Declares the router contract for this screen, adding one navigation action.
 */
package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface I5RsSettingsRouter : IBaseMvpRouter {

    fun navigateToSelectTypeConnectionScreen()

}
