/*
 * Wraps the system directory picker as a lifecycle observer: onCreate registers the launcher,
 * request stores a file name and opens the picker, and the result callback hands back the chosen
 * tree URI (null on cancel) together with that stored name.
 */
package ru.peltera.config.model.activity_result_api

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ChooseDirectoryRequest(
    private val registryKey: String,
    private val activityResultRegistry: ActivityResultRegistry,
    private val callback: (Uri?, fileName: String?) -> Unit,
) : DefaultLifecycleObserver {
    companion object {
        /**
         * Appended to registryKey, so "main" gives the key "mainChooseDirectoryRequest", keeping
         * it apart from the other request classes sharing one registry.
         */
        private const val REGISTRY_KEY = "ChooseDirectoryRequest"
    }

    private lateinit var request: ActivityResultLauncher<Uri?>

    var fileName: String? = null
        private set

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        request = activityResultRegistry.register(
            registryKey + REGISTRY_KEY,
            owner,
            ActivityResultContracts.OpenDocumentTree()
        ) {
            callback(it, fileName)
        }
    }

    fun request(fileName: String?) {
        this.fileName = fileName
        request.launch(null)
    }
}
