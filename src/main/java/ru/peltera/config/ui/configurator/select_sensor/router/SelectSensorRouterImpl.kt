/*
 * Carries out select-sensor navigation through weakly held references to the nav controller and
 * host fragment. The fragment-based actions do nothing once that fragment has been collected. The
 * QR scanner and the Bluetooth enable prompt are started for a result from the fragment, so their
 * results return through it.
 */
package ru.peltera.config.ui.configurator.select_sensor.router

import android.bluetooth.BluetoothAdapter
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.App
import ru.peltera.config.R
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter
import ru.peltera.config.ui.configurator.ble.qr_code_connect.BleQrScanActivity

class SelectSensorRouterImpl(
    navController: WeakReference<NavController>,
    private val parentFragment: WeakReference<Fragment>
) : BaseMvpRouter(navController), SelectSensorRouter {

    override fun navigateToPreviousScreen() {
        // Back finishes the whole host activity instead of popping the navigation stack.
        parentFragment.get()?.requireActivity()?.finish()
    }

    override fun navigateToQrScanScreen(requestCode: Int) {
        parentFragment.get()?.let {
            val intent = Intent(it.requireContext(), BleQrScanActivity::class.java)
            it.startActivityForResult(intent, requestCode)
        }
    }

    override fun navigateToConnectByQrCodeScreen(deviceName: String, macAddress: String, deviceType: Int) {
        // The Bluetooth service is started before navigating, since the presenter's onResume stops
        // it.
        App.getInstance().startBluetoothService()
        getNavController()?.navigate(R.id.action_selectTypeConnectionFragment_to_connectToBleSensorFragment,
            BleDeviceDataArguments(deviceName, deviceType, macAddress).toBundle())
    }

    override fun sendRequestEnableBluetooth(requestCode: Int) {
        parentFragment.get()?.startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode)
    }
}
