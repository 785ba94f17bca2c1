/*
 * Carries out the sensors screen's navigation through a weakly held NavController, so each move
 * quietly does nothing once the controller has been released. Moves to cell settings, moves back
 * and returns to the connection-type screen go through the navigation graph. QR scanning instead
 * launches a separate activity through the injected result request.
 */
package ru.peltera.config.ui.configurator.ble.i5.sensors.router

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.model.activity_result_api.OpenActivityForResultRequest
import ru.peltera.config.model.arguments.I5BleCellSettingsArgs
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter
import ru.peltera.config.ui.configurator.ble.qr_code_connect.BleQrScanActivity

class I5SensorsPRouterImpl(
    navController: WeakReference<NavController>,
    private val bleQrCodeScanRequest: OpenActivityForResultRequest,
    private val fragment: WeakReference<Fragment>
) : BaseMvpRouter(navController), I5SensorsPRouter {

    override fun navigateToPreviousScreen() {
        getNavController()?.navigateUp()
    }

    override fun navigateToCellSettingsScreen(cellIndex: Int, i5BleFirmwareVersion: Int) {
        getNavController()?.navigate(
            R.id.action_i5SensorsPFragment_to_i5CellSettingsFragment,
            I5BleCellSettingsArgs(cellIndex, i5BleFirmwareVersion).toBundle())
    }

    override fun navigateToSelectTypeConnectionScreen() {
        // Passing false as the inclusive flag keeps the connection-type screen on the stack, so it
        // becomes the visible screen.
        getNavController()?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }

    override fun navigateToBleQrScanScreen() {
        bleQrCodeScanRequest.request(0, BleQrScanActivity::class.java)
    }
}
