/*
 * Implements that contract using a NavController and parent fragment, both held weakly. Back and
 * reference navigation use only the controller. DFU launches an activity from the fragment first
 * and then rewinds the back stack.
 */
package ru.peltera.config.ui.configurator.ble.tg.settings.router

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.internal.util.showDfuBleActivity
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TgBleSettingsRouterImpl(
        navController: WeakReference<NavController>,
        private val parentFragment: WeakReference<Fragment>
) :
        BaseMvpRouter(navController),
        TgBleSettingsRouter {

    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    override fun navigateToReferenceScreen() {
        navController?.navigate(R.id.helpFragment)
    }

    override fun navigateToDfuBleScreen(macAddress: String) {
        // If the fragment has already been collected, the activity is not shown, but the stack is
        // still popped.
        parentFragment.get()?.showDfuBleActivity("TG", macAddress)
        // With inclusive false, the connection-type screen stays on the stack, so returning from
        // DFU lands there rather than on these settings.
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }
}
