/*
 * Hands the weak NavController reference to BaseMvpRouter and implements back navigation for the
 * cell-settings screen.
 */
package ru.peltera.config.ui.configurator.usb.advertising_base.settings_cell.route

import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class BsUsbCellSettingsRouterImpl(
    navController: WeakReference<NavController>
) : BaseMvpRouter(
    navController
), BsUsbCellSettingsRouter {

    override fun navigateToPreviousScreen() {
        // Safe call: nothing happens when navController is null.
        navController?.navigateUp()
    }

}
