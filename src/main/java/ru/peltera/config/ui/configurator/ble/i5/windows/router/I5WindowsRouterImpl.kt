/*
 * Router for the I5 windows screen. Going back calls navigateUp on the base router's navController
 * and is skipped when that reference is null.
 */
package ru.peltera.config.ui.configurator.ble.i5.windows.router

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class I5WindowsRouterImpl(
    navController: WeakReference<NavController>,
    private val parentFragment: WeakReference<Fragment>
) :
    BaseMvpRouter(navController), I5WindowsRouter {

    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }
}
