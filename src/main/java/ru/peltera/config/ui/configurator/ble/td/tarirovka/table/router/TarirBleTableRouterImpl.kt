/*
 * Carries out the table screen's navigation through the inherited nav controller and launches a
 * share chooser from the weakly held fragment. When either reference is no longer available, the
 * call does nothing.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.table.router

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.model.arguments.TarirDiagramArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TarirBleTableRouterImpl(
    navController: WeakReference<NavController>,
    private val parentFragment: WeakReference<Fragment>
) : BaseMvpRouter(navController), TarirBleTableRouter {

    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    override fun navigateToDeviceDataScreen() {
        // Pops everything above bleDeviceDataFragment and leaves that fragment on top, because
        // inclusive is false. If that destination is not in the back stack, nothing is popped.
        navController?.popBackStack(R.id.bleDeviceDataFragment, false)
    }

    override fun navigateToDiagramTable(tableItems: String, tarirType: String, maxLevel: Int) {
        // The three values travel to the diagram screen packed as TarirDiagramArguments in a
        // bundle.
        navController?.navigate(
            R.id.action_tarirovkaBleTableFragment_to_tarirovkaBleDiagramFragment,
            TarirDiagramArguments(tableItems, tarirType, maxLevel).toBundle()
        )
    }

    override fun requestShareTarirTable(tableFileUriString: String) {
        // If the fragment has already been collected, the share request is dropped silently.
        val currentFragment = parentFragment.get() ?: return
        val shareIntent = Intent(Intent.ACTION_SEND)
        // The wildcard MIME type lets any app that accepts a stream be offered.
        shareIntent.type = "*/*"
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(tableFileUriString))
        // This grants the receiving app read access to the content URI. Without it, the app could
        // not open the file.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        currentFragment.startActivity(
            Intent.createChooser(
                shareIntent,
                currentFragment.requireContext().getString(R.string.share_tarir_table)
            ))
    }

}
