/*
 * Router for the diagram screen that sends the user back by navigating up.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.diagramm.route

import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TdUsbTarirDiagramRouterImpl(
    navController: WeakReference<NavController>
) : BaseMvpRouter(navController), TdUsbTarirDiagramRouter {

    override fun navigateToPreviousScreen() {
        // The safe call makes this a no-op when the base router yields no controller.
        navController?.navigateUp()
    }
}
