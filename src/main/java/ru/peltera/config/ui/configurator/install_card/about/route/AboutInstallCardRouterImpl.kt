/*
 * Routes the install-card about screen through the inherited NavController, going forward to the
 * installer data destination and going back by popping the stack or, when nothing is left to pop,
 * closing the activity of the weakly held parent fragment.
 */
package ru.peltera.config.ui.configurator.install_card.about.route

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class AboutInstallCardRouterImpl(
    navController: WeakReference<NavController>,
    private val parentFragment: WeakReference<Fragment>
) : BaseMvpRouter(navController), AboutInstallCardRouter {

    override fun navigateToInstallerDataScreen() {
        navController?.navigate(R.id.installerDataFragment)
    }

    override fun navigateToPreviousScreen() {
        val isNavControllerSuccessNavigated = navController?.popBackStack()
        // Finishes only on an explicit false; a null navController yields null, so nothing
        // happens.
        if (isNavControllerSuccessNavigated != null && !isNavControllerSuccessNavigated) {
            parentFragment.get()?.activity?.finish()
        }
    }
}
