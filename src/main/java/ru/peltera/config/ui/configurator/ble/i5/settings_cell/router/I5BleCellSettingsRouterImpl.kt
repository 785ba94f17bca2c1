/*
 * Carries out cell settings navigation through the NavController held by the base router, and
 * builds the argument bundles for the RS settings and calibration destinations. Each navigation
 * call is skipped silently when navController yields null. File choice goes through the injected
 * document picker request.
 */
package ru.peltera.config.ui.configurator.ble.i5.settings_cell.router

import android.net.Uri
import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.model.activity_result_api.OpenDocumentRequest
import ru.peltera.config.model.arguments.I5BleCalibrationTable
import ru.peltera.config.model.arguments.I5BleRsSettings
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class I5BleCellSettingsRouterImpl(
    navController: WeakReference<NavController>,
    private val requestFilePicker: OpenDocumentRequest
) : BaseMvpRouter(navController), I5BleCellSettingsRouter {

    override fun navigateToRsSettings(cellNumber: Int, deviceType: Int) {
        navController?.navigate(
            R.id.action_i5CellSettingsFragment_to_i5RsSettingsFragment,
            I5BleRsSettings(cellNumber, deviceType).toBundle()
        )
    }

    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    override fun navigateToSelectTypeConnectionScreen() {
        // Pops back to the connection type screen and keeps that screen on the stack, since
        // inclusive is false. If that destination is not on the back stack, nothing is popped.
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }

    override fun navigateToCalibration(isManually: Boolean, cellNumber: Int) {
        navController?.navigate(
            R.id.action_i5CellSettingsFragment_to_i5CalibrationFragment,
            I5BleCalibrationTable(
                cellIndex = cellNumber,
                isManually = isManually
            ).toBundle()
        )
    }

    override fun requestChooseExistingFile() {
        // The picker offers only plain text and comma-separated files.
        requestFilePicker.request(arrayOf("text/plain", "text/comma-separated-values"))
    }

    override fun navigateToTableScreen(tarirFileUri: Uri, cellNumber: Int) {
        // Goes to the same calibration destination as navigateToCalibration, but passes the file
        // URI as a string and always sets isManually to true.
        navController?.navigate(
            R.id.action_i5CellSettingsFragment_to_i5CalibrationFragment,
            I5BleCalibrationTable(tarirFileUri.toString(), cellNumber, isManually = true).toBundle()
        )
    }

}
