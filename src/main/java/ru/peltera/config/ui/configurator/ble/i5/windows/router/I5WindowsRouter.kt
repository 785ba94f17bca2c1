/*
 * Router contract for the I5 windows screen, adding nothing to the base router.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface I5WindowsRouter : IBaseMvpRouter {


}
