/*
 * Navigates the TD-600 USB master screen back through a weakly held navigation controller.
 */
package ru.peltera.config.ui.configurator.usb.td_600.master.route

import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class Td600UsbMasterRouterImpl(navController: WeakReference<NavController>) :
    BaseMvpRouter(navController),
    Td600UsbMasterRouter {

    override fun navigateToPreviousScreen() {
        // When navController is null, going back does nothing.
        navController?.navigateUp()
    }

}
