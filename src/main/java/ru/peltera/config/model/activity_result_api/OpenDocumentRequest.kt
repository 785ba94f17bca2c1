package ru.peltera.config.model.activity_result_api

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Lets the user pick an existing document and sends the result back with the mime types that were
 * requested.
 */
class OpenDocumentRequest(
    private val registryKey: String,
    private val activityResultRegistry: ActivityResultRegistry,
    private val callback: (Uri?, mimeTypes: Array<String>) -> Unit
) : DefaultLifecycleObserver {
    companion object {
        private const val REGISTRY_KEY = "OpenDocumentRequest"
    }

    private lateinit var request: ActivityResultLauncher<Array<String>>

    /**
     * Holds the same array passed to request, not a copy. Changes the caller makes before the
     * result arrives show up in the callback. Empty when the result comes to a new instance after
     * the activity was recreated, as request was never called on it.
     */
    private var mimeTypes: Array<String> = emptyArray()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        request = activityResultRegistry.register(
            registryKey + REGISTRY_KEY,
            owner,
            ActivityResultContracts.OpenDocument()
        ) {
            // The Uri is null if the picker is cancelled.
            callback(it, mimeTypes)
        }
    }

    fun request(mimeTypes: Array<String>) {
        this.mimeTypes = mimeTypes
        request.launch(mimeTypes)
    }

}
