/*
 * Declares the navigation actions of the TD-600 USB online data screen; calling
 * Td600UsbOnlineDataRouter(navController) through the companion invoke returns the implementation,
 * backed by a weakly held NavController.
 */
package ru.peltera.config.ui.configurator.usb.td_600.online_data.router

import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface Td600UsbOnlineDataRouter : IBaseMvpRouter {

    companion object {

        operator fun invoke(navController: WeakReference<NavController>) : Td600UsbOnlineDataRouter {
            return Td600UsbOnlineDataRouterImpl(navController)
        }
    }

    fun navigateToSettingsScreen(firmwareVersion: Int)

    fun navigateToAdditionalFeaturesScreen()

    fun navigateToModeMasterScreen()

    fun navigateToSelectTypeConnectionScreen()

    /**
     * The serial number comes in as text and the network address as an int; the implementation
     * converts the serial number itself.
     */
    fun navigateToTarirovkaScreen(serialNumber: String, networkAddress: Int)

    fun navigateToInstallCardActivity()

    fun navigateToHelpScreen()

}
