/*
 * Wraps taking a picture into a caller-supplied Uri as a lifecycle observer. onCreate registers
 * the launcher, and request stores a caller code and then launches the camera. On success the
 * stored code is handed back through the callback.
 */
package ru.peltera.config.model.activity_result_api

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class TakePictureRequest(
    private val registryKey: String,
    private val activityResultRegistry: ActivityResultRegistry,
    private val callback: (requestCode: Int?) -> Unit
) : DefaultLifecycleObserver {
    private lateinit var request: ActivityResultLauncher<Uri>
    /**
     * Holds only the most recent code, because each request call overwrites it before launching.
     */
    private var requestCode: Int? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        request = activityResultRegistry.register(
            registryKey + REGISTRY_KEY,
            owner, ActivityResultContracts.TakePicture()
        ) { isSuccess ->
            if (isSuccess)
                // On failure or cancel the callback is never called.
                this.callback(requestCode)
        }
    }

    fun request(pictureUri: Uri, requestCode: Int? = null) {
        this.requestCode = requestCode
        request.launch(pictureUri)
    }

    companion object {
        private const val REGISTRY_KEY = "TakePictureRequest"
    }
}
