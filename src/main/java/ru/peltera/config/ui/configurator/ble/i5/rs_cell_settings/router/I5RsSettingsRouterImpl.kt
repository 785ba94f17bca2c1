/*
 * Implements the screen router over a weakly held NavController; each call is skipped when
 * navController is null.
 */
package ru.peltera.config.ui.configurator.ble.i5.rs_cell_settings.router

import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class I5RsSettingsRouterImpl(
    navController: WeakReference<NavController>
) : BaseMvpRouter(navController), I5RsSettingsRouter {

    override fun navigateToSelectTypeConnectionScreen() {
        // Pops back to the connection-type screen and keeps that screen itself on the stack,
        // because inclusive is false.
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }

    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

}
