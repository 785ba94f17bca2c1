/*
 * Carries out that navigation with a NavController held by the base router and a weakly held
 * fragment. The device data destination is picked from the device type. The back stack is trimmed
 * to the connection-type screen, so going back skips this connect screen. Bluetooth enabling
 * starts a system activity for a result, which returns through the fragment's onActivityResult.
 */
package ru.peltera.config.ui.configurator.ble.connect_to_device.router

import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.menu.EscortSensorMenuItem
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class ConnectToBleSensorRouterImpl(
    navController: WeakReference<NavController>,
    private val parentFragment: WeakReference<Fragment>
) : BaseMvpRouter(navController), ConnectToBleSensorRouter {

    override fun navigateToPreviousScreen() {
        // The safe call makes this a no-op once the NavController is no longer available.
        getNavController()?.navigateUp()
    }

    override fun navigateToDeviceDataScreen(arguments: BleDeviceDataArguments) {
        // deviceType is an Int compared against enum ordinals, so reordering the Type constants
        // changes which screen each device opens; any type not listed yields destination id 0.
        val fragmentId = when (arguments.deviceType) {
            EscortSensorMenuItem.Type.TD_BLE.ordinal -> R.id.bleDeviceMenuFragment
            EscortSensorMenuItem.Type.TD_ONLINE_BLE.ordinal -> R.id.bleTdOnlineMenuFragment
            EscortSensorMenuItem.Type.TL_BLE.ordinal -> R.id.TLDeviceDataFragment
            EscortSensorMenuItem.Type.TH_BLE.ordinal -> R.id.thMenuFragment
            EscortSensorMenuItem.Type.TDQ_BLE.ordinal -> R.id.td_q_ble_graph
            EscortSensorMenuItem.Type.DU_180_BLE.ordinal -> R.id.menuDuBleSensorFragment
            EscortSensorMenuItem.Type.TW_BLE.ordinal -> R.id.tw_ble_graph
            EscortSensorMenuItem.Type.BA_BLE.ordinal -> R.id.bs_ble_graph
            EscortSensorMenuItem.Type.I5_BLE.ordinal -> R.id.i5_ble_graph
            EscortSensorMenuItem.Type.ID_TAG.ordinal -> R.id.id_tag_ble_graph
            else -> 0
        }
        // Pops everything above selectTypeConnectionFragment while keeping that screen, because
        // inclusive is false.
        val opts = NavOptions.Builder()
            .setPopUpTo(R.id.selectTypeConnectionFragment, false)
            .build()
        getNavController()?.navigate(fragmentId, arguments.toBundle(), opts)
    }

    override fun requestEnableBluetooth(requestCode: Int) {
        // This string is the standard BluetoothAdapter enable-request action; the same requestCode
        // comes back in the result.
        val intent = Intent("android.bluetooth.adapter.action.REQUEST_ENABLE")
        parentFragment.get()?.startActivityForResult(intent, requestCode)
    }
}
