/*
 * Carries out the black box screen's navigation through the NavController held by the base router.
 * Each call does nothing when that controller is null.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.main.router

import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.model.arguments.TdBleDiagramArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TdBleBlackBoxRouterImpl(navController: WeakReference<NavController>): BaseMvpRouter(navController), TdBleBlackBoxRouter {

    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    override fun navigateToDeviceDataScreen() {
        // With inclusive false, this pops every screen above the device data destination and
        // leaves that destination on top. It does nothing if the destination is not in the back
        // stack.
        navController?.popBackStack(R.id.bleDeviceDataFragment, false)
    }

    override fun navigateToDiagram(bleDeviceName: String) {
        // Builds the diagram screen's bundle from the device name, with null as the second
        // argument.
        navController?.navigate(
            R.id.action_tdBleLoggerFragment_to_tdBleHandleLogFragment,
            TdBleDiagramArguments(bleDeviceName, null).toBundle()
        )
    }
}
