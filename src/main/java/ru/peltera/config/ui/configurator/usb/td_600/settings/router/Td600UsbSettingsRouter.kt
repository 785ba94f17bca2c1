/*
 * Declares the router for the TD-600 USB settings screen. Its companion invoke operator lets
 * callers write Td600UsbSettingsRouter(navController), which returns a Td600UsbSettingsRouterImpl
 * wrapping the given weak NavController reference.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.router

import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface Td600UsbSettingsRouter : IBaseMvpRouter {
    companion object {
        operator fun invoke(navController: WeakReference<NavController>): Td600UsbSettingsRouter =
            Td600UsbSettingsRouterImpl(navController)
    }
}
