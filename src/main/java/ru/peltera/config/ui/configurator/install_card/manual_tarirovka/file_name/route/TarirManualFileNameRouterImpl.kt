/*
 * Carries out navigation for the file-name screen through a NavController held by weak reference.
 * Every call is skipped when that controller is unavailable.
 */
package ru.peltera.config.ui.configurator.install_card.manual_tarirovka.file_name.route

import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.model.arguments.TdBleTarirTableArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TarirManualFileNameRouterImpl(navController: WeakReference<NavController>) :
    BaseMvpRouter(navController), TarirManualFileNameRouter {

    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    override fun navigateToManualTableScreen(
        tarirFileUri: String,
        tarirType: String,
        step: Int,
        initialTankLevel: Int?
    ) {
        // Packs the four values into TdBleTarirTableArguments as a bundle for the table fragment.
        // A null initialTankLevel is passed through unchanged.
        navController?.navigate(
            R.id.action_manualTarirovkaFileNameFragment_to_manualTarirovkaTableFragment,
            TdBleTarirTableArguments(tarirFileUri, tarirType, step, initialTankLevel).toBundle()
        )
    }
}
