/*
 * Carries out TL device data navigation through the NavController kept by BaseMvpRouter; every
 * call is skipped when that controller is null.
 */
package ru.peltera.config.ui.configurator.ble.tl.device_data.router

import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TlDeviceDataRouterImpl(navController: WeakReference<NavController>) : BaseMvpRouter(navController), TlDeviceDataRouter {
    override fun navigateToPreviousScreen() {
        // With inclusive false, every destination above selectTypeConnectionFragment is popped and
        // that fragment stays on top; nothing changes if it is not on the back stack.
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }

    override fun navigateToSettingsScreen(args: BleDeviceDataArguments) {
        // The arguments reach the settings destination as a Bundle.
        navController?.navigate(R.id.action_TLDeviceDataFragment_to_TLSettingsFragment, args.toBundle())
    }

    override fun navigateToReferenceScreen() {
        navController?.navigate(R.id.helpFragment)
    }

    override fun navigateToSelectTypeConnectionScreen() {
        // This is the same back-stack pop as previous-screen navigation.
        navigateToPreviousScreen()
    }
}
