/*
 * Routes the start screen using the navigation graph and activity-result requests. The table
 * screen and the file-name screen each get the chosen Uri as a string in their argument bundle.
 * The pickers are launched through the injected request objects. The fragment is held weakly, so
 * once it is gone, finishing the activity does nothing.
 */
package ru.peltera.config.ui.configurator.install_card.manual_tarirovka.start.route

import android.net.Uri

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.model.activity_result_api.ChooseDirectoryRequest
import ru.peltera.config.model.activity_result_api.CreateDocumentRequest
import ru.peltera.config.model.activity_result_api.OpenDocumentRequest
import ru.peltera.config.model.arguments.TarirFileNameArguments
import ru.peltera.config.model.arguments.TdBleTarirTableArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TarirManualStartRouterImpl(
    navController: WeakReference<NavController>,
    private val fragment: WeakReference<Fragment>,
    private val requestDirectoryPicker: ChooseDirectoryRequest,
    private val requestFilePicker: OpenDocumentRequest,
    private val requestCreateFile: CreateDocumentRequest
) : BaseMvpRouter(navController), TarirManualStartRouter {

    override fun navigateToPreviousScreen() {
        // When the back stack has nothing to pop, the hosting activity is finished instead.
        navController?.run { if (popBackStack().not()) fragment.get()?.activity?.finish() }
    }

    override fun navigateToManualTableScreen(tarirFileUri: Uri) {
        // Only the file Uri string is filled in; the other three table arguments stay null.
        navController
            ?.navigate(
                R.id.action_manualTarirovkaStartFragment_to_manualTarirovkaTableFragment,
                TdBleTarirTableArguments(tarirFileUri.toString(), null, null, null).toBundle()
            )
    }

    override fun navigateToManualEnterFileNameScreen(directoryUri: Uri) {
        navController
            ?.navigate(
                R.id.action_manualTarirovkaStartFragment_to_manualTarirovkaFileNameFragment,
                TarirFileNameArguments(directoryUri.toString()).toBundle()
            )
    }

    override fun requestChooseFileDirectory() {
        requestDirectoryPicker.request(null)
    }

    override fun requestChooseExistingFile() {
        // These MIME types cover the same .txt and .csv files that the presenter accepts by name.
        requestFilePicker.request(arrayOf("text/plain", "text/comma-separated-values"))
    }
}
