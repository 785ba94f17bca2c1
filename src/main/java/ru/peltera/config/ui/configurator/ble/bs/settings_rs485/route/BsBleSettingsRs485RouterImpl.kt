/*
 * Implements the RS485 settings screen router, whose only action is stepping back one destination
 * through the NavController held weakly by the base router.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_rs485.route

import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class BsBleSettingsRs485RouterImpl(navController: WeakReference<NavController>) :
    BaseMvpRouter(navController), BsBleSettingsRs485Router{



    override fun navigateToPreviousScreen() {
        // When getNavController returns null, the safe call skips navigation silently.
        getNavController()?.navigateUp()
    }
}
