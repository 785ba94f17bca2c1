/*
 * Implements this screen's router on the base router's nullable navController, so each navigation
 * call does nothing once that controller is null.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.window.router

import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class I5WindowCellRouterImpl(navController: WeakReference<NavController>) : BaseMvpRouter(navController), I5WindowCellRouter {

    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    override fun navigateToSelectTypeConnectionScreen() {
        // With inclusive set to false, this pops every screen above selectTypeConnectionFragment
        // and keeps that fragment on top.
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }

}
