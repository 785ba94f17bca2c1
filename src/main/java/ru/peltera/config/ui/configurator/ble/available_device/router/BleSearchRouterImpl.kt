/*
 * Implements the search router on top of BaseMvpRouter's NavController and a weakly held parent
 * fragment. Calls that need the fragment do nothing once the reference has been cleared, and
 * navigation calls do nothing while navController is null.
 */
package ru.peltera.config.ui.configurator.ble.available_device.router

import android.bluetooth.BluetoothAdapter
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.internal.util.navigateToEnableLocationSettings
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class BleSearchRouterImpl(
    navController: WeakReference<NavController>,
    private val parentFragment: WeakReference<Fragment>
) : BaseMvpRouter(navController), BleSearchRouter {

    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    override fun navigateToAppLocationSettings() {
        parentFragment.get()?.navigateToEnableLocationSettings()
    }

    /**
     * A null name or address is swapped for a fixed placeholder, so BleDeviceDataArguments always
     * gets non-null strings, sent as the bundle of the navigation action.
     */
    override fun navigateToConnectToSensorScreen(deviceName: String?, macAddress: String?, deviceType: Int) {
        val actionId = R.id.action_listOfAvailableDevicesFragment_to_connectToBleSensorFragment
        val bleDeviceDataArguments = BleDeviceDataArguments(
            deviceName ?: "defaultName",
            deviceType,
            macAddress ?: "..."
        )
        navController?.navigate(actionId, bleDeviceDataArguments.toBundle())
    }

    override fun requestEnableBluetooth(requestCode: Int) {
        val enableBluetoothIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        // Android returns the user's answer to the fragment's onActivityResult, tagged with the
        // same requestCode.
        parentFragment.get()?.startActivityForResult(enableBluetoothIntent, requestCode)
    }

    override fun requestRestartBluetooth() {
        // Turns Bluetooth off through the default adapter; this method does not turn it back on.
        BluetoothAdapter.getDefaultAdapter().disable()
    }
}
