/*
 * Turns navigation requests from the TH settings screen into NavController moves, or, for a
 * firmware update, into an activity launch from the parent fragment. The controller and the
 * fragment are both held weakly, so each step is skipped once its target is gone.
 */
package ru.peltera.config.ui.configurator.ble.th.settings.router

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.internal.util.showDfuBleActivity
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class ThSettingsRouterImpl(
        navController: WeakReference<NavController>,
        private val parentFragment: WeakReference<Fragment>) : BaseMvpRouter(navController), ThSettingsRouter {

    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    override fun navigateToReferenceScreen() {
        navController?.apply {
            navigate(R.id.helpFragment)
        }
    }

    override fun navigateToBlackBoxScreen(arguments: BleDeviceDataArguments) {
        navController?.apply {
            navigate(R.id.thBleBlackBoxFragment, arguments.toBundle())
        }
    }

    /**
     * The DFU activity starts first. The stack is then popped back to the connection-type screen,
     * which stays because inclusive is false. The pop runs even if the fragment was already
     * collected.
     */
    override fun navigateToDfuBleScreen(macAddress: String) {
        parentFragment.get()?.apply {
            showDfuBleActivity("TH", macAddress)
        }

        navController?.apply {
            popBackStack(R.id.selectTypeConnectionFragment, false)
        }
    }
}
