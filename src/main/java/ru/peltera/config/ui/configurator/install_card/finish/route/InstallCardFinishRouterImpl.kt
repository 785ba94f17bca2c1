/*
 * Routes the final install-card screen: back moves one step up the navigation graph, and finishing
 * closes the activity that hosts the fragment.
 */
package ru.peltera.config.ui.configurator.install_card.finish.route

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter
import java.lang.ref.WeakReference

/**
 * Имплементация [InstallCardFinishRouter] для [InstallCardFinishScreen].
 *
 */
class InstallCardFinishRouterImpl(
    navController: WeakReference<NavController>,
    private val fragment: WeakReference<Fragment>
): BaseMvpRouter(navController), InstallCardFinishRouter {

    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    override fun finishInstallCardActivity() {
        // If the fragment was collected or detached, get() or activity is null and nothing is
        // finished.
        fragment.get()?.activity?.finish()
    }
}
