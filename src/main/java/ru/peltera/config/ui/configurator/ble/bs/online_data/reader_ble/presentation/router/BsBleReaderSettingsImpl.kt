/*
 * Sends the BLE reader settings screen's navigation requests through a NavController held by
 * BaseMvpRouter. Each call uses a safe call on that controller, so it does nothing while the
 * controller is null. Two methods pop back to the connection-type screen; the others push a
 * destination.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.router

import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class BsBleReaderSettingsImpl(
   navController: WeakReference<NavController>
) : BaseMvpRouter(navController), BsBleReaderSettingsRouter {

    /**
     * Pops back to selectTypeConnectionFragment and keeps it (inclusive is false), exactly as
     * navigateToSelectTypeConnectionScreen does.
     */
    override fun navigateToPreviousScreen() {
        navController?.popBackStack(
            R.id.selectTypeConnectionFragment,
            false
        )
    }
    /**
     * Sends the arguments as a Bundle to the bsOnlineDataFragment destination.
     */
    override fun navigateToAdapterSettingsScreen(args: BleDeviceDataArguments) {
        navController?.navigate(
            R.id.bsOnlineDataFragment,
            args.toBundle()
        )
    }

    override fun navigateToReferenceScreen() {
        navController?.navigate(R.id.helpFragment)
    }

    override fun navigateToSelectTypeConnectionScreen() {
        navController?.popBackStack(
            R.id.selectTypeConnectionFragment,
            false
        )
    }
}
