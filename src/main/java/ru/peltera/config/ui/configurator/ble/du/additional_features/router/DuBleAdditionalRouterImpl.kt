/*
 * Turns screen actions into navigation. Back moves up one level and help opens the help
 * destination. The DFU action starts a separate activity from the parent fragment, then clears the
 * back stack down to the connection-type screen.
 */
package ru.peltera.config.ui.configurator.ble.du.additional_features.router

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.internal.util.showDfuBleActivity
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class DuBleAdditionalRouterImpl(
    navController: WeakReference<NavController>,
    private val parentFragment: WeakReference<Fragment?>
) : BaseMvpRouter(navController), DuBleAdditionalRouter {

    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    override fun navigateToReferenceScreen() {
        val actionId = R.id.helpFragment
        navController?.navigate(actionId)
    }

    override fun navigateToDfuBleScreen(macAddress: String) {
        // If the fragment has already been collected, no activity starts, but the pop below still
        // runs.
        parentFragment.get()?.showDfuBleActivity("DU", macAddress)

        val actionId = R.id.selectTypeConnectionFragment
        // Passing false keeps selectTypeConnectionFragment itself on the stack as the screen left
        // showing.
        navController?.popBackStack(actionId, false)
    }


}
