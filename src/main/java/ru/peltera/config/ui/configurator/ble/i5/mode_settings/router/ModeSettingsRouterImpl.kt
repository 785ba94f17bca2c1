/*
 * Performs mode settings navigation through a NavController held by a WeakReference. Each call
 * does nothing when getNavController() yields null.
 */
package ru.peltera.config.ui.configurator.ble.i5.mode_settings.router

import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class ModeSettingsRouterImpl(navController: WeakReference<NavController>) :
    BaseMvpRouter(navController), ModeSettingsRouter {

    override fun navigateToSelectTypeConnectionScreen() {
        getNavController()?.let {
            // With inclusive set to false, everything above the connection-type destination is
            // popped and that destination stays on top.
            it.popBackStack(R.id.selectTypeConnectionFragment, false)
        }
    }

    override fun navigateToPreviousScreen() {
        getNavController()?.let {
            it.navigateUp()
        }
    }
}
