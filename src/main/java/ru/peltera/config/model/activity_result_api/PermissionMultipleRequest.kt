/*
 * Wraps a request for several permissions as a lifecycle observer. Once it is added to a
 * lifecycle, onCreate registers the launcher and requestPermission launches it. The callback then
 * receives a map from each permission to whether it was granted.
 */
package ru.peltera.config.model.activity_result_api

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class PermissionMultipleRequest(
    private val registryKey: String,
    private val activityResultRegistry: ActivityResultRegistry,
    private val permissions: Array<String>,
    private val callback: (Map<String, Boolean>) -> Unit
) : DefaultLifecycleObserver {
    private lateinit var request: ActivityResultLauncher<Array<String>>

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Registering in onCreate happens before the owner is started, as the registry requires.
        // The suffix keeps this key apart from other request types built with the same
        // registryKey.
        request = activityResultRegistry.register(
            registryKey + REGISTRY_KEY,
            owner, ActivityResultContracts.RequestMultiplePermissions()
        ) { grantResult -> this.callback(grantResult) }
    }

    fun requestPermission() {
        // Calling this before onCreate throws, because request is still uninitialized.
        request.launch(permissions)
    }

    companion object {
        private const val REGISTRY_KEY = "PermissionMultipleRequest"
        /**
         * The loop ANDs every value, so an empty map gives true and {A=true, B=false} gives false.
         */
        fun isAllAllPermissionGranted(grantResult: Map<String, Boolean>): Boolean {
            var passed = true
            for ((_, value) in grantResult) {
                passed = passed && value
            }
            return passed
        }
    }
}
