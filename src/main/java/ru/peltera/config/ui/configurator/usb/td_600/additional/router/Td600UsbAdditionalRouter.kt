/*
 * Gives this router type a companion invoke operator, so calling Td600UsbAdditionalRouter(ref)
 * with a weak NavController reference returns a Td600UsbAdditionalRouterImpl.
 */
package ru.peltera.config.ui.configurator.usb.td_600.additional.router

import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface Td600UsbAdditionalRouter: IBaseMvpRouter {

    companion object{
        operator fun invoke(navController: WeakReference<NavController>): Td600UsbAdditionalRouter{
            return Td600UsbAdditionalRouterImpl(navController)
        }
    }

}
