/*
 * Carries out the menu router contract through the Jetpack Navigation controller held by the base
 * router. Each forward call navigates along a fixed action from the menu fragment and packs its
 * arguments into a Bundle through the argument classes' toBundle. The back and select-connection
 * calls both pop the back stack to the connection-type screen. Every call uses a safe call on the
 * controller, so nothing happens if no controller is available.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_menu.router

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.arguments.TarirBleStartArguments
import ru.peltera.config.model.arguments.TdBleSettingsArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TdOnlineBleDeviceMenuRouterImpl(
    navController: WeakReference<NavController>,
    private val parentFragment: WeakReference<Fragment>
) : BaseMvpRouter(navController), TdOnlineBleDeviceMenuRouter {

    /**
     * Passing false for inclusive keeps the connection-type screen on the stack and removes only
     * the screens above it, so going back skips any intermediate BLE screens.
     */
    override fun navigateToPreviousScreen() {
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }

    /**
     * The nullable firmware version is wrapped in TdBleSettingsArguments before it is turned into
     * a Bundle.
     */
    override fun navigateToSettingsScreen(fwVersion: Int?) {
        navController?.navigate(R.id.action_tdOnlineBleDeviceMenuFragment_to_bleSettingsFragment,
            TdBleSettingsArguments(fwVersion).toBundle()
        )
    }

    override fun navigateToAdditionalFeaturesScreen(arguments: BleDeviceDataArguments) {
        navController?.navigate(R.id.action_tdOnlineBleDeviceMenuFragment_to_bleAdditionalFeaturesFragment,
            arguments.toBundle()
        )
    }

    override fun navigateToAdditionalSettingsScreen(arguments: BleDeviceDataArguments) {
        navController?.navigate(R.id.action_tdOnlineBleDeviceMenuFragment_to_bleAdditionalSettingsFragment,
            arguments.toBundle()
        )
    }

    override fun navigateToDataScreen(arguments: BleDeviceDataArguments, fwVersion: Int?) {
        navController?.navigate(R.id.action_tdOnlineBleDeviceMenuFragment_to_bleDataFragment,
            arguments.toBundle()
        )
    }

    override fun navigateToTarirovkaScreen(deviceType: Int, maxDiapazon: Int, isSupportedConversion: Boolean) {
        navController?.navigate(R.id.action_tdOnlineBleDeviceMenuFragment_to_bleTarirovkaFragment,
            TarirBleStartArguments(isSupportedConversion).toBundle()
        )
    }

    override fun navigateToGpsTrackerSettingsScreen(arguments: BleDeviceDataArguments) {
        navController?.navigate(R.id.action_tdOnlineBleDeviceMenuFragment_to_bleGpsTrackerSettingsFragment,
            arguments.toBundle()
        )
    }

    /**
     * Does the same pop as navigateToPreviousScreen, so both paths end on the connection-type
     * screen.
     */
    override fun navigateToSelectTypeConnectionScreen() {
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }
}
