/*
 * Navigates away from the DU BLE settings screen through the NavController handed to
 * BaseMvpRouter, and each call does nothing when that controller is null.
 */
package ru.peltera.config.ui.configurator.ble.du.settings.router

import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class DuBleSettingsRouterImpl(
    navController: WeakReference<NavController>
) : BaseMvpRouter(navController), DuBleSettingsRouter {

    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    override fun navigateToReferenceScreen() {
        navController?.navigate(R.id.helpFragment)
    }

    override fun navigateToSelectTypeConnectionScreen() {
        // Passing false keeps selectTypeConnectionFragment on the stack and pops only the screens
        // above it.
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }
}
