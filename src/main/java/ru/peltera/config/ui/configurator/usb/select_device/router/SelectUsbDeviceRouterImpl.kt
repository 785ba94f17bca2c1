/*
 * Moves from USB device selection to the USB sensor connect screen and passes the chosen device
 * type in a bundle. Back navigation is left as a no-op.
 */
package ru.peltera.config.ui.configurator.usb.select_device.router

import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.App
import ru.peltera.config.R
import ru.peltera.config.model.arguments.UsbDeviceDataArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class SelectUsbDeviceRouterImpl(
    navController: WeakReference<NavController>
) : BaseMvpRouter(navController), SelectUsbDeviceRouter {

    override fun navigateToDeviceConnectScreen(deviceType: Int) {
        // The USB service is started before the navigate call. It therefore still starts when
        // navController is null and the safe call skips navigation.
        App.getInstance().startUsbService()
        navController?.navigate(
            R.id.action_selectTypeConnectionFragment_to_connectToUsbSensorFragment,
            UsbDeviceDataArguments(deviceType).toBundle()
        )
    }

    /**
     * Back navigation requested through this router does nothing on this screen.
     */
    override fun navigateToPreviousScreen() {
        //empty
    }
}
