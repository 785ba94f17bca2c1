/*
 * Carries out file-list navigation through the NavController that the base router gets from a weak
 * reference. Every call uses a safe call, so once the controller is null, navigation silently does
 * nothing.
 */
package ru.peltera.config.ui.file_manager.files.route

import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.model.arguments.FileMangerDiagramArgs
import ru.peltera.config.model.arguments.TdBleDiagramArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class FmFileRouterImpl(navController: WeakReference<NavController>)
    : BaseMvpRouter(navController), FmFileRouter {

    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    /**
     * Packs the sensor name, the directory name and the file name into TdBleDiagramArguments,
     * whose bundle travels with the action to the diagram fragment.
     */
    override fun navigateToTdBleBlackBoxDiagramScreen(sensorName: String, dirName: String, fileName: String) {
        navController?.navigate(
                R.id.action_fmFilesFragment_to_tdBleDiagramFragment,
                TdBleDiagramArguments(sensorName, FileMangerDiagramArgs(dirName, fileName)).toBundle()
        )
    }

}
