/*
 * Implements the router by sending each request through the NavController that BaseMvpRouter holds
 * weakly, or, for the QR scanner, through an activity-for-result request. Every NavController call
 * is null-safe, so if the controller is gone, navigation is skipped instead of failing.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.adapter_ble.route

import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.model.activity_result_api.OpenActivityForResultRequest
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.arguments.BsBleCellSettingsArgs
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter
import ru.peltera.config.ui.configurator.ble.qr_code_connect.BleQrScanActivity

class BsBleOnlineDataRouterImpl(
    navController: WeakReference<NavController>,
    private val bleQrCodeScanRequest: OpenActivityForResultRequest,
): BaseMvpRouter(navController),
    BsBleOnlineDataRouter {

    // Going back leaves the device screens and returns to the connection type selection
    override fun navigateToPreviousScreen() {
        getNavController()?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }

    /**
     * Pops to the same destination as navigateToPreviousScreen. Passing false keeps
     * selectTypeConnectionFragment on the stack, so it becomes the visible screen.
     */
    override fun navigateToSelectTypeConnectionScreen() {
        getNavController()?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }

    override fun navigateToBleQrScanScreen() {
        // The scanner is a separate activity, so it is started through the injected request object
        // rather than the NavController, always with request code 0.
        bleQrCodeScanRequest.request(
            requestCode = 0,
            activityClass = BleQrScanActivity::class.java
        )
    }

    override fun navigateToCellSettingsScreen(cellIndex: Int, bsBleFirmwareVersion: Int) {
        // Both values are packed into one BsBleCellSettingsArgs bundle for the destination.
        getNavController()?.navigate(
            R.id.action_bsOnlineDataFragment_to_bsBleCellSettingsFragment,
            BsBleCellSettingsArgs(cellIndex, bsBleFirmwareVersion).toBundle()
        )
    }

    override fun navigateToSettingsScreen() {
        // The settings destination receives no arguments.
        getNavController()?.navigate(
            R.id.action_bsOnlineDataFragment_to_bsBleSettingsFragment,
            null
        )
    }

    override fun navigateToAdditionalFeaturesScreen(arguments: BleDeviceDataArguments){
        getNavController()?.navigate(
            R.id.action_bsOnlineDataFragment_to_bsBleAdditionalFeaturesFragment,
            arguments.toBundle()
        )
    }
    override fun navigateToBsReaderSettingsScreen(arguments: BleDeviceDataArguments){
        getNavController()?.navigate(
            R.id.action_bsOnlineDataFragment_to_bsBleReaderSettingsFragment,
            arguments.toBundle()
        )
    }
}
