/*
 * Carries out the online data screen's navigation with the NavController from BaseMvpRouter. It
 * uses the weakly held fragment only to reach its activity for the firmware update screen.
 */
package ru.peltera.config.ui.configurator.usb.advertising_base.online_data.route

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.internal.util.showDfuBleActivity
import ru.peltera.config.model.arguments.AdvertBaseSettingsVdArgs
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

internal class BsUsbOnlineDataRouterImpl(
    navController: WeakReference<NavController>,
    private val fragment: WeakReference<Fragment?>
) : BaseMvpRouter(navController), BsUsbOnlineDataRouter {

    override fun navigateToPreviousScreen() {
        // Pops back to selectTypeConnectionFragment and keeps it, dropping every screen above it.
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }

    override fun navigateToSettingsScreen(virtualDeviceIndex: Int, bsUsbFirmwareVersion: Int) {
        // The settings arguments take a one-based number, so a virtualDeviceIndex of 0 is passed
        // as 1.
        navController?.navigate(
            R.id.action_advertisingBaseDeviceDataFragment_to_advertisingBaseSettingsFragment,
            AdvertBaseSettingsVdArgs(
                virtualDeviceIndex + 1,
                bsUsbFirmwareVersion
            ).toBundle()
        )
    }

    override fun navigateToDfuModeScreen() {
        // If the fragment is gone or detached, no activity is started, but the back stack is still
        // popped on the next line.
        fragment.get()?.activity?.showDfuBleActivity("ADVERT_BASE", "")
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }

}
