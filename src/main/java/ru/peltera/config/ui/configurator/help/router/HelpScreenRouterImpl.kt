/*
 * Goes back from the help screen with navigateUp on the base router's navigation controller; when
 * that controller is null, the call is skipped.
 */
package ru.peltera.config.ui.configurator.help.router

import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class HelpScreenRouterImpl(
    navController: WeakReference<NavController>
) : BaseMvpRouter(navController), HelpScreenRouter {

    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }
}
