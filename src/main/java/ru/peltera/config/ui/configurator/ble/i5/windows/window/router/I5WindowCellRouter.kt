/*
 * Router contract for this screen, adding one jump back to the connection-type selection screen.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface I5WindowCellRouter : IBaseMvpRouter {
    fun navigateToSelectTypeConnectionScreen()
}
