/*
 * Maps each screen action to a NavController call. Forward moves use action or destination ids,
 * and some carry a Bundle built from an arguments object. Back and connection-type moves pop the
 * stack to the connection-type screen. Every call goes through navController?., so nothing happens
 * while it is null.
 */
package ru.peltera.config.ui.configurator.usb.td_600.online_data.router

import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.internal.util.toIntSecure
import ru.peltera.config.model.arguments.Td600UsbSettingsArguments
import ru.peltera.config.model.arguments.TdUsbTarirStartArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class Td600UsbOnlineDataRouterImpl(
    navController: WeakReference<NavController>
) : BaseMvpRouter(navController), Td600UsbOnlineDataRouter {

    override fun navigateToPreviousScreen() {
        // inclusive = false keeps selectTypeConnectionFragment on the stack so it becomes the
        // visible screen; the previous-screen and connection-type actions therefore end in the
        // same place.
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }


    override fun navigateToSettingsScreen(firmwareVersion: Int) {
        navController?.navigate(
            R.id.action_td600UsbOnlineFragment_to_td600UsbSettingsFragment,
            Td600UsbSettingsArguments(firmwareVersion).toBundle()
        )
    }

    override fun navigateToAdditionalFeaturesScreen() {
        navController?.navigate(R.id.action_td600UsbOnlineFragment_to_td600UsbAdditionalFragment)
    }

    override fun navigateToModeMasterScreen() {
        navController?.navigate(R.id.action_td600UsbOnlineFragment_to_td600UsbMasterFragment)
    }

    override fun navigateToSelectTypeConnectionScreen() {
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }

    override fun navigateToTarirovkaScreen(serialNumber: String, networkAddress: Int) {
        navController?.navigate(
            R.id.tarirovkaStartFragment,
            TdUsbTarirStartArguments(
                sensorSerialNumber = serialNumber.toIntSecure(0),
                networkAddress = networkAddress
            ).toBundle()
        )
    }

    override fun navigateToInstallCardActivity() {
        navController?.navigate(R.id.installCardActivityFromConfig)
    }

    override fun navigateToHelpScreen() {
        navController?.navigate(R.id.helpFragment)
    }
}
