/*
 * Carries out the QR scan screen's navigation on a host activity held through a weak reference, so
 * each action is silently skipped once that activity is gone. Closing the screen always sets a
 * result first: canceled when going back, or OK with an intent built from the scanned device's
 * name, MAC address and type, so the screen that receives the result can tell the two outcomes
 * apart.
 */
package ru.peltera.config.ui.configurator.ble.qr_code_connect.router

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference
import ru.peltera.config.internal.util.openApplicationSettings
import ru.peltera.config.internal.util.requestCameraPermission
import ru.peltera.config.internal.util.shouldShowRequestCameraPermissionRationale
import ru.peltera.config.model.arguments.FinishQrScanArguments

class BleQrScanRouterImpl(
    private val activity: WeakReference<AppCompatActivity>
) : BleQrScanRouter {

    override fun navigateToPreviousScreen() {
        activity.get()?.let {
            it.setResult(Activity.RESULT_CANCELED)
            it.finish()
        }
    }

    override fun navigateToApplicationSettings(requestCode: Int) {
        activity.get()?.let {
            // Always opened with request code 11, regardless of the argument
            it.openApplicationSettings(11)
        }
    }

    override fun finishQrScanActivityWithResult(macAddress: String, deviceName: String, deviceType: Int) {
        activity.get()?.let {
            // FinishQrScanArguments takes the device name before the MAC address, the reverse of
            // this method's parameter order.
            it.setResult(AppCompatActivity.RESULT_OK, FinishQrScanArguments(deviceName, macAddress, deviceType).toIntent())
            it.finish()
        }
    }

    override fun requestCameraPermission(requestCode: Int) {
        activity.get()?.let {
            it.requestCameraPermission(requestCode)
        }
    }

    override fun shouldShowRequestCameraPermissionRationale(): Boolean {
        // Reports false when the activity is no longer available.
        return activity.get()?.shouldShowRequestCameraPermissionRationale() ?: false
    }

}
