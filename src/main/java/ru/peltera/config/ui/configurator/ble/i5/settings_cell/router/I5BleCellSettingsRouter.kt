/*
 * Declares the navigation actions of the cell settings screen: RS settings, calibration by hand or
 * from a picked file, and going back to connection type selection.
 */
package ru.peltera.config.ui.configurator.ble.i5.settings_cell.router

import android.net.Uri
import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface I5BleCellSettingsRouter : IBaseMvpRouter {

    fun navigateToRsSettings(cellNumber: Int, deviceType: Int)

    fun navigateToSelectTypeConnectionScreen()

    fun navigateToCalibration(isManually: Boolean, cellNumber: Int)

    fun requestChooseExistingFile()

    fun navigateToTableScreen(tarirFileUri: Uri, cellNumber: Int)

}
