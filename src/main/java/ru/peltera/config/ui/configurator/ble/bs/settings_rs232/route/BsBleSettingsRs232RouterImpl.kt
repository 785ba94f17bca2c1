/*
 * Navigates back from the RS-232 settings screen through a NavController that is held weakly.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs232.route

import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class BsBleSettingsRs232RouterImpl(
    navController: WeakReference<NavController>
): BaseMvpRouter(navController), BsBleSettingsRs232Router {

    /**
     * If getNavController returns null, going back does nothing.
     */
    override fun navigateToPreviousScreen() {
        getNavController()?.navigateUp()
    }
}
