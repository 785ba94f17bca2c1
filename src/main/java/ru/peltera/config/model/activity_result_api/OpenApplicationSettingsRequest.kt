/*
 * Opens the system details screen for one app's settings and reports back when the user returns.
 * The launcher is registered in onCreate. request saves a request code and launches a fixed
 * Intent, and the callback gets the ActivityResult together with that code.
 */
package ru.peltera.config.model.activity_result_api

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class OpenApplicationSettingsRequest(
    private val registryKey: String,
    private val applicationPackageName: String,
    private val activityResultRegistry: ActivityResultRegistry,
    private val callback: (ActivityResult, requestCode: Int) -> Unit,
) : DefaultLifecycleObserver {
    companion object {
        private const val REGISTRY_KEY = "ApplicationSettingsRequest"
    }

    private lateinit var request: ActivityResultLauncher<Intent>

    private var requestCode: Int = 0

    private val appSettingsIntent by lazy {
        // Built once from the package name and reused for every request. For example,
        // "com.example.app" gives the URI "package:com.example.app".
        Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:$applicationPackageName")
        )
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        request = activityResultRegistry.register(
            registryKey + REGISTRY_KEY,
            owner,
            ActivityResultContracts.StartActivityForResult(),
        ) {
            // Passes whatever code the last request stored, or 0 if none was stored on this
            // instance.
            callback(it, requestCode)
        }
    }

    fun request(requestCode: Int) {
        this.requestCode = requestCode
        request.launch(appSettingsIntent)
    }
}
