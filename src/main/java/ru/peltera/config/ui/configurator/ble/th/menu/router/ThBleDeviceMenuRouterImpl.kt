/*
 * Implements ThBleDeviceMenuRouter with the Android Navigation controller held by BaseMvpRouter.
 * Forward moves use action ids that start from the th menu fragment and pass each argument object
 * as a bundle. Backward moves pop the stack. Every call goes through a safe call on navController,
 * so when it is null the navigation is skipped silently.
 */
package ru.peltera.config.ui.configurator.ble.th.menu.router

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.arguments.ThSettingDeviceArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class ThBleDeviceMenuRouterImpl(
    navController: WeakReference<NavController>,
    private val parentFragment: WeakReference<Fragment>
) : BaseMvpRouter(navController), ThBleDeviceMenuRouter {

    override fun navigateToPreviousScreen() {
        // Pops back to selectTypeConnectionFragment and keeps it on the stack (inclusive = false),
        // so it becomes the visible screen. navigateToSelectTypeConnectionScreen does exactly the
        // same.
        navController?.popBackStack(destinationId = R.id.selectTypeConnectionFragment, inclusive = false)
    }

    override fun navigateToSettingsScreen(args: ThSettingDeviceArguments) {
        navController?.navigate(
            resId = R.id.action_thMenuFragment_to_thSettingsFragment,
            args = args.toBundle()
        )
    }

    override fun navigateToBlackBoxScreen(args: ThSettingDeviceArguments) {
        navController?.navigate(
            resId = R.id.action_thMenuFragment_to_thBleBlackBoxFragment,
            args = args.toBundle()
        )
    }

    override fun navigateToDataScreen(arguments: BleDeviceDataArguments, fwVersion: Int?) {
        navController?.navigate(
            resId = R.id.action_thMenuFragment_to_thDeviceDataFragment,
            args = arguments.toBundle()
        )
    }

    override fun navigateToSelectTypeConnectionScreen() {
        navController?.popBackStack(destinationId = R.id.selectTypeConnectionFragment, inclusive = false)
    }
}
