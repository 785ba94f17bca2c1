/*
 * Implements back navigation for the TD-600 USB settings screen by popping the NavController back
 * stack. The safe call turns the pop into a no-op whenever the navController property inherited
 * from BaseMvpRouter is null.
 */
package ru.peltera.config.ui.configurator.usb.td_600.settings.router

import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class Td600UsbSettingsRouterImpl(
    navController: WeakReference<NavController>,
) : BaseMvpRouter(navController), Td600UsbSettingsRouter {

    override fun navigateToPreviousScreen() {
        navController?.popBackStack()
    }
}
