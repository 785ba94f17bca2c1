/*
 * Handles navigation for the device-data screen through a weakly held NavController, so calls do
 * nothing once the controller is gone.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_device_data.router

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TdOnlineBleDeviceDataRouterImpl(
        navController: WeakReference<NavController>,
        private val parentFragment: WeakReference<Fragment>
) : BaseMvpRouter(navController), TdOnlineBleDeviceDataRouter {

    override fun navigateToPreviousScreen() {
        // Does nothing if navController returns null.
        navController?.navigateUp()
    }

    /**
     * Pops back to selectTypeConnectionFragment and keeps it, since inclusive is false, dropping
     * every screen above it. If that destination is not on the back stack, nothing is popped.
     */
    override fun navigateToSelectTypeConnectionScreen() {
        navController?.apply {
            popBackStack(R.id.selectTypeConnectionFragment, false)
        }
    }
}
