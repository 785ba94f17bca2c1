/*
 * Routes the Bluetooth device selection screen by sending navigation through the NavController
 * held by the base router, and sending permission, settings and Bluetooth-enable requests through
 * a weakly referenced parent fragment. Once that fragment is gone, each fragment-bound request
 * does nothing and each boolean check returns false instead of throwing.
 */
package ru.peltera.config.ui.configurator.ble.select_bluetooth_device.router

import android.bluetooth.BluetoothAdapter
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.App
import ru.peltera.config.R
import ru.peltera.config.internal.util.hasLocationPermissions
import ru.peltera.config.internal.util.openApplicationSettings
import ru.peltera.config.internal.util.requestLocationPermission
import ru.peltera.config.internal.util.shouldShowRequestLocationPermissionRationale
import ru.peltera.config.model.arguments.BleSearchArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class SelectBtDeviceRouterImpl(
    navController: WeakReference<NavController>,
    private val parentFragment: WeakReference<Fragment>
) : BaseMvpRouter(navController), SelectBtDeviceRouter {

    override fun navigateToPreviousScreen() {
        getNavController()?.navigateUp()
    }

    /**
     * Starts the app's Bluetooth service on every call, even if no NavController is left to
     * navigate with. It then passes the name prefix and device type as BleSearchArguments to the
     * available-devices screen.
     */
    override fun navigateToDeviceSearching(devicePrefix: String, deviceType: Int) {
        App.instance.startBluetoothService()
        val bundle = BleSearchArguments(deviceNameStartWith = devicePrefix, deviceType = deviceType)
        getNavController()?.navigate(
            R.id.action_selectTypeConnectionFragment_to_listOfAvailableDevicesFragment,
            bundle.toBundle()
        )
    }

    override fun navigateToApplicationSettings(requestCode: Int) {
        parentFragment.get()?.openApplicationSettings(requestCode = requestCode)
    }

    override fun shouldShowRequestLocationPermissionRationale(): Boolean {
        return parentFragment.get()?.shouldShowRequestLocationPermissionRationale() ?: false
    }

    /**
     * Asks the system to turn Bluetooth on with ACTION_REQUEST_ENABLE. The user's answer comes
     * back to the parent fragment's onActivityResult under the same requestCode.
     */
    override fun sendRequestEnableBluetooth(requestCode: Int) {
        parentFragment.get()?.startActivityForResult(
            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
            requestCode
        )
    }

    override fun sendRequestLocationPermission(requestCode: Int) {
        parentFragment.get()?.requestLocationPermission(requestCode = requestCode)
    }

    /**
     * Returns false both when the permissions are missing and when the fragment reference has been
     * cleared.
     */
    override fun hasLocationPermissions(): Boolean {
        return parentFragment.get()?.requireContext()?.hasLocationPermissions() ?: false
    }
}
