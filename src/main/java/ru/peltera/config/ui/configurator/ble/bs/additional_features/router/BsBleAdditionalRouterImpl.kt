/*
 * Implements that contract over weak references, so a fragment that has already been released
 * skips the activity launch.
 */
package ru.peltera.config.ui.configurator.ble.bs.additional_features.router

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.internal.util.showDfuBleActivity
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class BsBleAdditionalRouterImpl(
    navController: WeakReference<NavController>,
    private val fragment: WeakReference<Fragment>
) : BaseMvpRouter(navController), BsBleAdditionalRouter {

    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    override fun navigateToDfuBleScreen(macAddress: String) {
        // Starts the DFU activity from the fragment, then pops the back stack down to
        // selectTypeConnectionFragment, keeping that destination; the pop still runs when the
        // fragment is gone.
        fragment.get()?.showDfuBleActivity("BA", macAddress)

        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }
}
