/*
 * Carries out those navigation actions on a host activity and NavController held only through weak
 * references, so a call quietly does nothing once the activity is gone. Camera permission and
 * settings requests go to activity-result request objects passed in at construction. There is one
 * permission request object for turning the flashlight on and one for turning it off, chosen by
 * request code.
 */
package ru.peltera.config.ui.configurator.activity.route

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.internal.util.navigateToInstallCardActivity
import ru.peltera.config.internal.util.openTelegram
import ru.peltera.config.internal.util.openViber
import ru.peltera.config.internal.util.openWhatsApp
import ru.peltera.config.internal.util.shouldShowRequestCameraPermissionRationale
import ru.peltera.config.model.activity_result_api.OpenApplicationSettingsRequest
import ru.peltera.config.model.activity_result_api.PermissionRequest
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

internal class ConfigActivityRouterImpl(
    navController: WeakReference<NavController>,
    private val activity: WeakReference<AppCompatActivity>,
    private val requestCameraFlashOn: PermissionRequest,
    private val requestCameraFlashOff: PermissionRequest,
    private val requestApplicationSettings: OpenApplicationSettingsRequest
) : BaseMvpRouter(navController), ConfigActivityRouter {

    /**
     * Goes up one level in the navigation graph; when the base router yields no controller,
     * nothing happens.
     */
    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    /**
     * Each support-chat method passes a fixed contact to the messenger helper, which reports
     * failures to errorHandler as a string; if the activity has been collected, neither the helper
     * nor errorHandler is called.
     */
    override fun openTechnicalSupportChatInTelegram(errorHandler: (String) -> Unit) {
        activity.get()?.openTelegram("ExampleHelpdeskChat", errorHandler)
    }

    override fun openTechnicalSupportChatInWhatsApp(errorHandler: (String) -> Unit) {
        activity.get()?.openWhatsApp("+15555550100", errorHandler)
    }

    override fun openTechnicalSupportChatInViber(errorHandler: (String) -> Unit) {
        activity.get()?.openViber("ExampleHelpdeskLine", errorHandler)
    }

    override fun openInstallCard() {
        activity.get()?.navigateToInstallCardActivity()
    }

    /**
     * Answers false when the activity is no longer alive.
     */
    override fun shouldShowRequestCameraPermissionRationale(): Boolean {
        return activity.get()?.shouldShowRequestCameraPermissionRationale() ?: false
    }

    /**
     * Any request code other than the two below is silently ignored, so callers must pass exactly
     * one of them.
     */
    override fun requestCameraPermission(requestCode: Int) {
        // 101 requests the permission to turn the flashlight on, 102 to turn it off
        when (requestCode) {
            101 -> requestCameraFlashOn.requestPermission()
            102 -> requestCameraFlashOff.requestPermission()
        }
    }

    override fun openApplicationSettings(requestCode: Int) {
        // Needs no activity reference, so it is forwarded even after the activity is gone.
        requestApplicationSettings.request(requestCode)
    }
}
