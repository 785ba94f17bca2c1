/*
 * Turns device-menu navigation requests into Navigation component actions from the menu fragment,
 * converting argument objects to Bundles with toBundle. Every call uses a safe call on the
 * inherited navController, so a null controller makes the request a no-op. Both backward routes
 * pop to selectTypeConnectionFragment without removing it.
 */
package ru.peltera.config.ui.configurator.ble.td.td_menu.router

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.arguments.TarirBleStartArguments
import ru.peltera.config.model.arguments.TdBleSettingsArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TdBleDeviceMenuRouterImpl(
    navController: WeakReference<NavController>,
    private val parentFragment: WeakReference<Fragment?>
): BaseMvpRouter(navController), TdBleDeviceMenuRouter {

    /**
     * Wraps the possibly null firmware version in TdBleSettingsArguments so that the settings
     * screen receives it inside the Bundle.
     */
    override fun navigateToSettingsScreen(fwVersion: Int?) {
        navController?.navigate(
            resId = R.id.action_bleDeviceMenuFragment_to_bleSettingsFragment,
            args = TdBleSettingsArguments(
                fwVersion = fwVersion
            ).toBundle()
        )
    }

    /**
     * Forwards the caller's BleDeviceDataArguments unchanged as the destination Bundle.
     */
    override fun navigateToAdditionalFeaturesScreen(arguments: BleDeviceDataArguments) {
        navController?.navigate(
            resId = R.id.action_bleDeviceMenuFragment_to_bleAdditionalFeaturesFragment,
            args = arguments.toBundle()
        )
    }

    override fun navigateToAdditionalSettingsScreen(arguments: BleDeviceDataArguments) {
        navController?.navigate(
            resId = R.id.action_bleDeviceMenuFragment_to_bleAdditionalSettingsFragment,
            args = arguments.toBundle()
        )
    }

    override fun navigateToDataScreen(arguments: BleDeviceDataArguments, fwVersion: Int?) {
        navController?.navigate(
            resId = R.id.action_bleDeviceMenuFragment_to_bleDataFragment,
            args = arguments.toBundle()
        )
    }

    /**
     * Builds TarirBleStartArguments from isSupportedConversion, which maps to its
     * isConversionSupported field.
     */
    override fun navigateToTarirovkaScreen(deviceType: Int, maxDiapazon: Int, isSupportedConversion: Boolean) {
        navController?.navigate(
            resId = R.id.action_bleDeviceMenuFragment_to_bleTarirovkaFragment,
            args = TarirBleStartArguments(
                isConversionSupported = isSupportedConversion
            ).toBundle()
        )
    }

    /**
     * With inclusive = false, every destination above selectTypeConnectionFragment is removed and
     * that fragment becomes current. If it is not on the back stack, popBackStack returns false
     * and nothing changes.
     */
    override fun navigateToPreviousScreen() {
        navController?.popBackStack(
            destinationId = R.id.selectTypeConnectionFragment,
            inclusive = false
        )
    }

    /**
     * This is the same pop as navigateToPreviousScreen, so leaving the menu by either route lands
     * on the connection-type selection screen.
     */
    override fun navigateToSelectTypeConnectionScreen() {
        navController?.popBackStack(
            destinationId = R.id.selectTypeConnectionFragment,
            inclusive = false
        )
    }
}
