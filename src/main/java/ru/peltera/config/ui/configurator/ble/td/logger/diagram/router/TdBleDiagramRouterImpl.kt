/*
 * Routes the diagram screen through weakly held references, so navigation and sharing do nothing
 * once the controller or fragment is gone.
 */
package ru.peltera.config.ui.configurator.ble.td.logger.diagram.router

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.io.File
import java.lang.ref.WeakReference

import ru.peltera.config.internal.util.shareFile
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TdBleDiagramRouterImpl(
    navController: WeakReference<NavController>,
    private val fragment: WeakReference<Fragment>
) : BaseMvpRouter(navController), TdBleDiagramRouter {

    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    override fun shareFile(file: File) {
        // Shares the file as CSV; if the fragment has been collected, get() returns null and the
        // call is skipped.
        fragment.get()?.shareFile(file = file, mimeType = "text/csv")
    }

}
