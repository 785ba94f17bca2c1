/*
 * Implements settings-screen navigation through a weakly held NavController: back moves up one
 * destination, the reference action opens the help destination, and DFU starts an activity from
 * the parent fragment before unwinding the back stack. Each step is skipped quietly if its weak
 * reference has already been cleared.
 */
package ru.peltera.config.ui.configurator.ble.tdq.settings.router

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.internal.util.showDfuBleActivity
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TdQBleSettingsRouterImpl(
    navController: WeakReference<NavController>,
    private val parentFragment: WeakReference<Fragment?>
) : BaseMvpRouter(navController), TdQBleSettingsRouter {
    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    override fun navigateToReferenceScreen() {
        navController?.navigate(R.id.helpFragment)
    }

    override fun navigateToDfuBleScreen(macAddress: String) {
        parentFragment.get()?.let {
            it.showDfuBleActivity("TQ", macAddress)
        }
        // This runs even when the parent fragment is gone, returning to
        // selectTypeConnectionFragment and keeping it on the stack because inclusive is false.
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }
}
