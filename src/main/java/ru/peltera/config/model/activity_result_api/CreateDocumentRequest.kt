/*
 * Opens the system create-document screen through a plain StartActivityForResult launcher
 * registered in onCreate. request sets a MIME type and an optional title on one reused Intent and
 * launches it, and the callback receives the URI of the created document.
 */
package ru.peltera.config.model.activity_result_api

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class CreateDocumentRequest(
    private val registryKey: String,
    private val activityResultRegistry: ActivityResultRegistry,
    private val callback: (Uri?) -> Unit,
) : DefaultLifecycleObserver {
    companion object {
        private const val REGISTRY_KEY =  "CreateDocumentRequest"
    }

    private lateinit var request: ActivityResultLauncher<Intent>

    /**
     * Built on the first request and reused after that, so extras put on it by one call remain on
     * the Intent for later calls.
     */
    private val appSettingsIntent by lazy {
        Intent(
            Intent.ACTION_CREATE_DOCUMENT
        )
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        request = activityResultRegistry.register(
            registryKey + REGISTRY_KEY,
            owner,
            ActivityResultContracts.StartActivityForResult(),
        ) {
            // Null when the screen returns no Intent, as on cancel. The result code is not
            // checked.
            val result = it.data?.data
            callback(result)
        }
    }

    fun request(mimeType: String?, fileName: String?) {
        appSettingsIntent.type = mimeType ?: "*/*"
        fileName?.let {
            appSettingsIntent.putExtra(Intent.EXTRA_TITLE, fileName)
        }
        request.launch(appSettingsIntent)
    }


}
