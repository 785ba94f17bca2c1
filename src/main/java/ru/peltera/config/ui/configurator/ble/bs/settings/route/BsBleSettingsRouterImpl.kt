/*
 * Router for this settings screen: going back moves up the NavController's back stack.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings.route

import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class BsBleSettingsRouterImpl(navController: WeakReference<NavController>) : BaseMvpRouter(navController), BsBleSettingsRouter {

    override fun navigateToPreviousScreen() {
        // If navController is null, the call is skipped.
        navController?.navigateUp()
    }

}
