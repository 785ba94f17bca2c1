/*
 * Lets the user pick content of a given MIME type through the GetContent contract. onCreate
 * registers the launcher, and request saves the MIME type and the optional request code and then
 * launches. The callback returns the picked URI, or null on cancel, with those saved values so the
 * caller can tell which request it answers.
 */
package ru.peltera.config.model.activity_result_api

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class GetContentRequest(
    private val registryKey: String,
    private val activityResultRegistry: ActivityResultRegistry,
    private val callback: (Uri?, mimeType: String, requestCode: Int?) -> Unit,
): DefaultLifecycleObserver {
    companion object {
        private const val REGISTRY_KEY = "GetContentRequest"
    }

    private lateinit var request: ActivityResultLauncher<String>
    private lateinit var mimeType: String
    private var requestCode: Int? = null

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Must run in onCreate because the registry rejects lifecycle-bound registration once the
        // owner has reached STARTED.
        request = activityResultRegistry.register(
            registryKey + REGISTRY_KEY,
            owner,
            ActivityResultContracts.GetContent()
        ) {
            callback(it, mimeType,  requestCode)
        }
    }

    fun request(
        mimeType: String,
        requestCode: Int? = null
    ) {
        this.requestCode =requestCode
        this.mimeType = mimeType
        request.launch(mimeType)
    }
}
