/*
 * Implements the device-data router on the base router's nullable navController, so each call is
 * skipped when that controller is null. Back navigation and connection-type navigation both pop
 * the back stack to the selection fragment. The forward routes push destinations and pass their
 * arguments as bundles.
 */
package ru.peltera.config.ui.configurator.ble.du.online_data.router

import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.arguments.DuBleSettingsArgs
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class DuBleDeviceDataRouterImpl(
    navController: WeakReference<NavController>
) : BaseMvpRouter(navController), DuBleDeviceDataRouter {

    override fun navigateToPreviousScreen() {
        // Pops down to the connection-type selection fragment and keeps it, because inclusive is
        // false, so back skips any screens in between.
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }

    override fun navigateToSelectTypeConnectionScreen() {
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }

    override fun navigateToSettingsScreen(fwVersion: Int) {
        navController?.navigate(
            R.id.action_duBleDeviceDataFragment_to_duBleSettingsFragment,
            DuBleSettingsArgs(fwVersion).toBundle()
        )
    }

    override fun navigateToAdditionalFeaturesScreen(args: BleDeviceDataArguments) {
        navController?.navigate(
            R.id.action_duBleDeviceDataFragment_to_duBleAdditionalFragment,
            args.toBundle()
        )
    }

    override fun navigateToReferenceScreen() {
        navController?.navigate(R.id.helpFragment)
    }

}
