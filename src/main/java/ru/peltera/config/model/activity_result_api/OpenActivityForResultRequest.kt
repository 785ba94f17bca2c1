/*
 * Starts an activity of a given class for a result and returns that result tagged with the
 * caller's request code. onCreate registers a StartActivityForResult launcher under registryKey
 * plus this class's key. request records the code and launches an explicit Intent built from the
 * context and the class.
 */
package ru.peltera.config.model.activity_result_api

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class OpenActivityForResultRequest(
    private val registryKey: String,
    private val context: Context,
    private val activityResultRegistry: ActivityResultRegistry,
    private val callback: (ActivityResult, requestCode: Int) -> Unit,
) : DefaultLifecycleObserver {
    companion object {
        private const val REGISTRY_KEY =  "OpenActivityForResultRequest"
    }

    private lateinit var request: ActivityResultLauncher<Intent>

    /**
     * Only one code is held, so if a second request comes before the first result arrives, both
     * results carry the newer code. It stays 0 when a result reaches an instance on which request
     * was never called.
     */
    private var requestCode: Int = 0

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        request = activityResultRegistry.register(
            registryKey + REGISTRY_KEY,
            owner,
            ActivityResultContracts.StartActivityForResult(),
        ) {
            callback(it, requestCode)
        }
    }

    fun request(
        requestCode: Int,
        activityClass: Class<*>,
    ) {
        this.requestCode = requestCode
        request.launch(Intent(context, activityClass))
    }
}
