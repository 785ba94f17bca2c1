/*
 * Implements calibration-screen navigation on the NavController held by the base router, which
 * receives it through a weak reference.
 */
package ru.peltera.config.ui.configurator.ble.i5.calibration.router

import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class I5CalibrationRouterImpl(
    navController: WeakReference<NavController>
) : BaseMvpRouter(navController), I5CalibrationRouter {

    override fun navigateToSelectTypeConnectionScreen() {
        navController?.run {
            // With inclusive set to false, the selection destination stays on the back stack and
            // becomes the current screen. Nothing is popped if it is absent.
            popBackStack(R.id.selectTypeConnectionFragment, false)
        }
    }

    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }
}
