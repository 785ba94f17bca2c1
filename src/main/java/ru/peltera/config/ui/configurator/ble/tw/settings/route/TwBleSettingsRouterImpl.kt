/*
 * Implements the TW BLE settings router on BaseMvpRouter; going back calls navigateUp on the base
 * class navController, and does nothing when that is null.
 */
package ru.peltera.config.ui.configurator.ble.tw.settings.route

import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TwBleSettingsRouterImpl(navController: WeakReference<NavController>):BaseMvpRouter(navController), TwBleSettingsRouter {

    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }
}
