/*
 * Wraps a single permission request as a lifecycle observer. onCreate registers a launcher under
 * registryKey plus a fixed suffix, and requestPermission launches it. The callback receives
 * whether the permission was granted.
 */
package ru.peltera.config.model.activity_result_api

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class PermissionRequest(
    private val registryKey: String,
    private val activityResultRegistry: ActivityResultRegistry,
    private val permission: String,
    private val callback: (Boolean) -> Unit
) : DefaultLifecycleObserver {
    private lateinit var request: ActivityResultLauncher<String>

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Runs in onCreate so that registration comes before the owner reaches STARTED, as the
        // registry requires.
        request = activityResultRegistry.register(
            registryKey + REGISTRY_KEY,
            owner, ActivityResultContracts.RequestPermission()
        ) { grantResult -> this.callback(grantResult) }
    }

    fun requestPermission() {
        // Throws if onCreate has not run yet, since request is still uninitialized.
        request.launch(permission)
    }

    companion object {
        private const val REGISTRY_KEY = "PermissionRequest"
    }
}
