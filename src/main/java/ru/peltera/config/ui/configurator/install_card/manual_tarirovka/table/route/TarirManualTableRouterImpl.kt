/*
 * Runs table-screen navigation through the inherited NavController and a weakly held Fragment.
 * Going back moves up the nav graph. Opening the diagram packs its three values into a
 * TarirDiagramArguments bundle. Finishing sets an activity result and closes the activity.
 */
package ru.peltera.config.ui.configurator.install_card.manual_tarirovka.table.route

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.model.arguments.TarirDiagramArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TarirManualTableRouterImpl(
    navController: WeakReference<NavController>,
    private val fragment: WeakReference<Fragment>
) : BaseMvpRouter(navController), TarirManualTableRouter {
    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    override fun navigateToManualDiagramScreen(tableItems: String, tarirType: String, maxLevel: Int) {
        navController?.navigate(
            R.id.action_manualTarirovkaTableFragment_to_tarirovkaUsbDiagrammFragment2,
            TarirDiagramArguments(
                tableItems = tableItems,
                tarirType = tarirType,
                maxLevel = maxLevel
            ).toBundle()
        )
    }

    override fun finishActivityAndSetResult(resultState: Boolean, tarirFileUri: String) {
        // If the fragment has been collected or has no activity, nothing happens: no result is set
        // and nothing is finished.
        fragment.get()?.activity?.let { activity ->
            val resultCode = if (resultState) Activity.RESULT_OK else Activity.RESULT_CANCELED
            // The URI goes under "tarirovka_file_uri" even with RESULT_CANCELED, so a caller
            // should check the result code before reading the extra.
            val resultIntent = Intent().apply { putExtra("tarirovka_file_uri", tarirFileUri) }
            activity.setResult(resultCode, resultIntent)
            activity.finish()
        }
    }
}
