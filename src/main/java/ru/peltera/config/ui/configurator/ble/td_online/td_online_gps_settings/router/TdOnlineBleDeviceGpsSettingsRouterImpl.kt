/*
 * Implements the GPS settings router with Android Navigation. It hands the NavController to
 * BaseMvpRouter inside a WeakReference, so the router does not keep the controller alive.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_gps_settings.router

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TdOnlineBleDeviceGpsSettingsRouterImpl(
    navController: WeakReference<NavController>,
    private val parentFragment: WeakReference<Fragment>
) : BaseMvpRouter(navController), TdOnlineBleDeviceGpsSettingsRouter {
    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    override fun navigateToSelectTypeConnectionScreen() {
        // With inclusive set to false, every destination above selectTypeConnectionFragment is
        // popped and that fragment stays on the stack as the visible screen.
        navController?.popBackStack(R.id.selectTypeConnectionFragment,false)
    }
}
