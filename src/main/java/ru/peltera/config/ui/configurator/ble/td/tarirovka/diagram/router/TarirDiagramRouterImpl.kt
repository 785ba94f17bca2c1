/*
 * Moves the diagram screen back one step, or back to the device data screen, through the nav
 * controller held by the base router.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.diagram.router

import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TarirDiagramRouterImpl(navController: WeakReference<NavController>)
    : BaseMvpRouter(navController), TarirDiagramRouter {

    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    override fun navigateToDeviceDataScreen() {
        // Inclusive false keeps the device data destination on top; if it is not on the back
        // stack, nothing is popped.
        navController?.popBackStack(R.id.bleDeviceDataFragment, false)
    }
}
