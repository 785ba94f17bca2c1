/*
 * Carries out the online data screen's navigation requests through a weakly held NavController,
 * passing typed argument objects converted to bundles. Each controller call uses a safe call, so
 * nothing happens once the controller is gone. The install card screen is instead started as an
 * activity from the weakly held fragment.
 */
package ru.peltera.config.ui.configurator.usb.td.device_data.route

import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.internal.util.toIntSecure
import ru.peltera.config.model.arguments.TdUsbSettingsArguments
import ru.peltera.config.model.arguments.TdUsbTarirStartArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter
import ru.peltera.config.ui.configurator.install_card.main.InstallCardActivity

class TdUsbOnlineDataRouterImpl(
    navController: WeakReference<NavController>,
    private val fragment: WeakReference<Fragment>
) : BaseMvpRouter(navController), TdUsbOnlineDataRouter {

    override fun navigateToSettingsScreen(deviceType: Int, firmwareVersion: Int) {
        navController?.navigate(
            R.id.action_usbDeviceDataFragment_to_usbSettingsFragment,
            TdUsbSettingsArguments(deviceType, firmwareVersion).toBundle()
        )
    }

    override fun navigateToAdditionalFeaturesScreen() {
        navController?.navigate(R.id.action_usbDeviceDataFragment_to_usbAdditionalFeaturesFragment)
    }

    /**
     * The serial number string is converted with toIntSecure, with 0 as the fallback argument,
     * before it is packed with the network address.
     */
    override fun navigateToTarirovkaScreen(serialNumber: String, networkAddress: Int) {
        navController?.navigate(
            R.id.action_usbDeviceDataFragment_to_tarirovkaStartFragment,
            TdUsbTarirStartArguments(serialNumber.toIntSecure(0), networkAddress).toBundle()
        )
    }

    /**
     * Does nothing if the fragment has been collected or is not attached to an activity.
     */
    override fun navigateToInstallCardActivity() {
        fragment.get()?.apply {
            activity?.let { activity ->
                activity.startActivity(Intent(activity, InstallCardActivity::class.java))
            }
        }
    }

    override fun navigateToHelpScreen() {
        navController?.navigate(R.id.helpFragment)
    }

    /**
     * Back and the explicit return both pop to selectTypeConnectionFragment with inclusive false,
     * so that screen stays on top rather than being removed.
     */
    override fun navigateToPreviousScreen() {
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }

    override fun navigateToSelectTypeConnectionScreen() {
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }
}
