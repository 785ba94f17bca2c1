/*
 * Implements settings navigation on a weakly held NavController and parent fragment. Back and
 * reference moves go through the navigation graph. DFU launches an activity from the fragment,
 * then trims the back stack.
 */
package ru.peltera.config.ui.configurator.ble.tl.settings.router

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.internal.util.showDfuBleActivity
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TlSettingsRouterImpl(
    navController: WeakReference<NavController>,
    private val parentFragment: WeakReference<Fragment>
) :
    BaseMvpRouter(navController), TlSettingsRouter {

    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    override fun navigateToReferenceScreen() {
        navController?.navigate(R.id.helpFragment)
    }

    override fun navigateToDfuBleScreen(macAddress: String) {
        // If the fragment has already been collected, no activity is launched, but the back stack
        // below is still popped.
        parentFragment.get()?.showDfuBleActivity("TL", macAddress)
        // Return to the connection type selection once the DFU screen is launched
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }

}
