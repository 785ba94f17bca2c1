/*
 * Implements additional-features navigation through the NavController held by the base router and
 * a weak reference to the parent fragment. The black box, logger and tarirovka screens are reached
 * through graph actions with bundled arguments. DFU instead starts a separate activity and then
 * trims the back stack. A call does nothing when the controller or fragment is no longer
 * available.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_features.router

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.internal.util.showDfuBleActivity
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.arguments.TarirBleStartArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

/**
 * The fragment is held weakly so the router does not keep it alive. Its get() can return null
 * after the fragment is gone.
 */
class TdOnlineBleAdditionalFeaturesRouterImpl(
    navController: WeakReference<NavController>,
    private val parentFragment: WeakReference<Fragment>
) : BaseMvpRouter(navController), TdOnlineBleAdditionalFeaturesRouter {

    /**
     * Moves one level up the navigation graph, and does nothing if there is no controller.
     */
    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    override fun navigateToBlackBoxScreen(arguments: BleDeviceDataArguments) {
        navController?.navigate(
            R.id.action_bleAdditionalFeaturesFragment_to_tdOnlineBleBlackBoxFragment,
            arguments.toBundle()
        )
    }

    override fun navigateToLoggerScreen(arguments: BleDeviceDataArguments) {
        navController?.navigate(
            R.id.action_bleAdditionalFeaturesFragment_to_tdOnlineBleLoggerFragment,
            arguments.toBundle()
        )
    }

    override fun navigateToDfuBleScreen(macAddress: String) {
        parentFragment.get()?.showDfuBleActivity("TO", macAddress)
        // Popping with inclusive false keeps selectTypeConnectionFragment and removes everything
        // above it, leaving that fragment as the top destination.
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }

    override fun navigateToTarirovkaScreen(deviceType: Int, maxDiapazon: Int, isSupportedConversion: Boolean) {
        navController?.navigate(
            R.id.action_bleAdditionalFeaturesFragment_to_tarirovkaBleStartFragment,
            TarirBleStartArguments(isSupportedConversion).toBundle()
        )
    }

}
