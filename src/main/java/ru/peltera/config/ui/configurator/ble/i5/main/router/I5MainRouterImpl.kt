/*
 * Maps each navigation request from the i5 main screen onto the navigation controller, either
 * through an action leaving this screen or by popping back. Every call goes through a nullable
 * navController from the base router, so when it is unavailable the call does nothing.
 */
package ru.peltera.config.ui.configurator.ble.i5.main.router

import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class I5MainRouterImpl(navController: WeakReference<NavController>) :
    BaseMvpRouter(navController), I5MainRouter {
    override fun navigateToSelectTypeConnectionScreen() {
        // Pops back to the select-type-connection destination, keeping it on the stack because
        // inclusive is false; navigateToPreviousScreen does the same.
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }

    override fun navigateToTileSensorsConnect() {
        navController?.navigate(R.id.action_i5MainFragment_to_i5SensorsPFragment)
    }

    override fun navigateToModeSetting() {
        navController?.navigate(R.id.action_i5MainFragment_to_modeSettingsFragment)
    }

    override fun navigateToDisplaySetting() {
        navController?.navigate(R.id.action_i5MainFragment_to_i5WindowsFragment)
    }

    override fun navigateToAdditionalSetting(
        deviceName: String,
        deviceType: Int,
        macAddress: String
    ) {
        // The device name, type and MAC address are passed as a bundle to the additional features
        // screen.
        navController?.navigate(
            R.id.action_i5MainFragment_to_i5AdditionalFeaturesFragment,
            BleDeviceDataArguments(deviceName, deviceType, macAddress).toBundle()
        )
    }

    override fun navigateToPreviousScreen() {
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }
}
