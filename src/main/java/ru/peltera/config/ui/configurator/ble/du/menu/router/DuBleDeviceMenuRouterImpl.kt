/*
 * Carries out the device menu's navigation through the nullable navController of the base router,
 * so each call does nothing while it is absent. Forward moves use navigation actions and pass the
 * argument object's bundle. Both the back move and the connection-type move pop the stack to the
 * connection type selection screen.
 */
package ru.peltera.config.ui.configurator.ble.du.menu.router

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.arguments.DuBleSettingsArgs
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class DuBleDeviceMenuRouterImpl(
    navController: WeakReference<NavController>,
    private val parentFragment: WeakReference<Fragment>,
) : BaseMvpRouter(navController), DuBleDeviceMenuRouter {
    /**
     * With inclusive set to false, popBackStack removes every destination above
     * selectTypeConnectionFragment and leaves that screen on top, so any screens in between are
     * skipped.
     */
    override fun navigateToPreviousScreen() {
        this.navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }

    override fun navigateToSettingsScreen(args: DuBleSettingsArgs) {
        navController?.navigate(
            R.id.action_menuDuBleSensorFragment_to_du_ble_change_mode_fragment,
            args.toBundle()
        )
    }

    override fun navigateToAdditionalFeaturesScreen(args: BleDeviceDataArguments) {
        val action =
            R.id.action_menuDuBleSensorFragment_to_duBleAdditionalFragment
        navController?.navigate(action, args.toBundle())
    }

    override fun navigateToDataScreen(
        arguments: BleDeviceDataArguments,
        fwVersion: Int?,
    ) {

        val action =
            R.id.action_menuDuBleSensorFragment_to_duBleDeviceDataFragment

        navController?.navigate(action, arguments.toBundle())
    }

    override fun navigateToSelectTypeConnectionScreen() {
        this.navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }

}
