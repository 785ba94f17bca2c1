/*
 * Back navigation calls navigateUp on the controller exposed by BaseMvpRouter, and the safe call
 * skips it when that controller is null.
 */
package ru.peltera.config.ui.configurator.usb.td_600.additional.router

import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class Td600UsbAdditionalRouterImpl(navController: WeakReference<NavController>):
    BaseMvpRouter(navController),
    Td600UsbAdditionalRouter
{
    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }
}
