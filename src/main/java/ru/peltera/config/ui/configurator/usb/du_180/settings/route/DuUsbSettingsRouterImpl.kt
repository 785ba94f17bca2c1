/*
 * Router for the DU USB settings screen, built on a weakly held NavController, where going back
 * means navigating up.
 */
package ru.peltera.config.ui.configurator.usb.du_180.settings.route

import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class DuUsbSettingsRouterImpl(navController: WeakReference<NavController>) : BaseMvpRouter(navController),
    DuUsbSettingsRouter {

    override fun navigateToPreviousScreen() {
        // Does nothing when the base router's navController is null.
        navController?.navigateUp()
    }
}
