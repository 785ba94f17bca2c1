/*
 * Implements these navigations on the base router's nav controller. Every call uses a safe call,
 * so nothing happens when navController is null.
 */
package ru.peltera.config.ui.configurator.usb.du_180.online_data.route

import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class DuUsbOnlineDataRouterImpl(
    navController: WeakReference<NavController>
) : BaseMvpRouter(navController), DuUsbOnlineDataRouter {

    override fun navigateToPreviousScreen() {
        // Pops back to the connection-type selection screen. Passing false keeps that destination
        // and removes only the screens above it.
        navController?.popBackStack(
            R.id.selectTypeConnectionFragment,
            false
        )
    }

    override fun navigateToHelpScreen() {
        navController?.navigate(R.id.helpFragment)
    }

    override fun navigateToSelectTypeConnectionScreen() {
        navController?.popBackStack(
            R.id.selectTypeConnectionFragment,
            false
        )
    }

    override fun navigateToDuUsbSettingsScreen() {
        // A navigation action ID only works when the current destination declares that action;
        // otherwise navigate throws.
        navController?.navigate(R.id.action_duDeviceDataFragment_to_duSettingsFragment)
    }
}
