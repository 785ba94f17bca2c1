/*
 * Carries out navigation and picker launches for the Tarir BLE start screen. Screen changes go
 * through the NavController from BaseMvpRouter, and each navigation call does nothing when
 * navController is null. Picker launches go to the activity-result request objects supplied in the
 * constructor.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.start.router

import android.net.Uri
import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.model.activity_result_api.ChooseDirectoryRequest
import ru.peltera.config.model.activity_result_api.CreateDocumentRequest
import ru.peltera.config.model.activity_result_api.OpenDocumentRequest
import ru.peltera.config.model.arguments.TarirFileNameArguments
import ru.peltera.config.model.arguments.TdBleTarirTableArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TarirBleStartRouterImpl(
        navController: WeakReference<NavController>,
        private val requestDirectoryPicker: ChooseDirectoryRequest,
        private val requestFilePicker: OpenDocumentRequest,
        private val requestCreateFile: CreateDocumentRequest
) : BaseMvpRouter(navController), TarirBleStartRouter {
    override fun navigateToPreviousScreen() {
        navController?.run {
            navigateUp()
        }
    }

    /**
     * Only the file URI is filled in, as a string, and the other three table arguments are null.
     */
    override fun navigateToTableScreen(tarirFileUri: Uri) {
        navController?.run {
            navigate(R.id.action_tarirovkaBleStartFragment_to_tarirovkaBleTableFragment,
                    TdBleTarirTableArguments(tarirFileUri.toString(), null, null, null)
                            .toBundle())
        }
    }

    override fun navigateToEnterFileNameScreen(directoryUri: Uri) {
        navController?.run {
            // The directory URI travels to the file-name screen as a string inside
            // TarirFileNameArguments.
            navigate(R.id.action_tarirovkaBleStartFragment_to_tarirovkaBleFileNameFragment2, TarirFileNameArguments(directoryUri.toString()).toBundle())
        }
    }

    override fun requestChooseFileDirectory() {
        requestDirectoryPicker.request(null)
    }

    override fun requestChooseExistingFile() {
        // Limits the document picker to plain-text and comma-separated-values MIME types.
        requestFilePicker.request(arrayOf("text/plain", "text/comma-separated-values"))
    }
}
