package ru.peltera.config.ui.configurator.ble.dfu.main.route

import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference
import ru.peltera.config.internal.util.shouldShowRequestLocationPermissionRationale
import ru.peltera.config.model.activity_result_api.GetContentRequest
import ru.peltera.config.model.activity_result_api.OpenApplicationSettingsRequest
import ru.peltera.config.model.activity_result_api.PermissionMultipleRequest

/**
 * Holds the activity weakly, so every call does nothing once the activity has been collected.
 * The requests are registered by the activity; their results go back to the presenter from there.
 */
class DfuBleActivityRouterImpl(
    private val activity: WeakReference<AppCompatActivity>,
    private val requestLocationPermission: PermissionMultipleRequest,
    private val requestFirmwareFile: GetContentRequest,
    private val requestApplicationSettings: OpenApplicationSettingsRequest
) : DfuBleActivityRouter {

    override fun navigateToPreviousScreen() {
        activity.get()?.finish()
    }

    override fun requestLocationPermission() {
        requestLocationPermission.requestPermission()
    }

    override fun shouldShowRequestLocationPermissionRationale(): Boolean {
        // Returns false when the activity is already gone.
        return activity.get()?.shouldShowRequestLocationPermissionRationale() ?: false
    }

    /**
     * Opens the system picker for a .zip firmware package.
     */
    override fun requestOpenFirmwareFilePicker() {
        requestFirmwareFile.request("application/zip")
    }

    override fun requestOpenAppSettings() {
        requestApplicationSettings.request(0)
    }
}
