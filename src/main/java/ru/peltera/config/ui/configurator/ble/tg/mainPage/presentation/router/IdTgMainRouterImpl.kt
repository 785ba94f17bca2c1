/*
 * Carries out the router's navigation on a NavController held by the base router. Every call
 * reaches it through a null-safe access, so a call does nothing when the controller is null.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.router

import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class IdTgMainRouterImpl(
    navController: WeakReference<NavController>
) : BaseMvpRouter(navController), IdTgMainRouter {
    override fun navigateToPreviousScreen() {
        // Pops back to the connection-type selection destination and keeps it on the stack,
        // because inclusive is false; navigateToSelectTypeConnectionScreen does the same.
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }

    override fun navigateToSettingsScreen(args: BleDeviceDataArguments) {
        navController
            ?.navigate(
                R.id.action_TgMainFragment_to_TgSettingsFragment,
                args.toBundle()
            )
    }

    override fun navigateToReferenceScreen() {
        navController?.navigate(R.id.helpFragment)
    }

    override fun navigateToSelectTypeConnectionScreen() {
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }
}
