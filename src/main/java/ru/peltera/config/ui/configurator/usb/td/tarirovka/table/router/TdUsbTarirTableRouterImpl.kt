/*
 * Implements tarir table navigation on top of the base router. The inherited navController handles
 * screen moves, and a weakly held fragment launches the share chooser. Each action is null-safe,
 * so it does nothing when navController is null or the fragment reference has been cleared.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.table.router

import android.content.Intent
import android.content.Intent.ACTION_SEND
import android.content.Intent.EXTRA_STREAM
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.model.arguments.TarirDiagramArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TdUsbTarirTableRouterImpl(
    navController: WeakReference<NavController>,
    private val fragment: WeakReference<Fragment>
) : BaseMvpRouter(navController), TdUsbTarirTableRouter {

    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    override fun navigateToSelectTypeConnectionScreen() {
        // With inclusive set to false, the back stack is popped down to the connection-type
        // destination and that destination stays on the stack, instead of a new copy being pushed.
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }

    override fun navigateToDiagramScreen(
        tableItems: String,
        tarirType: String,
        maxLevel: Int
    ) {

        // The three values are packed into the diagram screen's argument bundle, which the
        // navigation action hands to the destination.
        val bundle = TarirDiagramArguments(
            tableItems = tableItems,
            tarirType = tarirType,
            maxLevel = maxLevel
        ).toBundle()

        navController?.navigate(
            R.id.action_tarirovkaTableUsbFragment_to_tarirovkaUsbDiagrammFragment,
            bundle
        )
    }

    override fun requestShareTarirTable(tableFileUriString: String) {

        fragment.get()?.let {

            val intent = Intent(ACTION_SEND).apply {
                // The wildcard MIME type lets any app that accepts a sent stream appear in the
                // chooser, and the stream is the URI parsed from the given string.
                type = "*/*"
                putExtra(EXTRA_STREAM, Uri.parse(tableFileUriString))
            }

            it.startActivity(
                Intent.createChooser(
                    intent,
                    it.requireContext().getString(R.string.share_tarir_table)
                )
            )
        }
    }


}
