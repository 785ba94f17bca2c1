/*
 * Handles navigation for the installer data screen. It uses the NavController from the base router
 * and a weak reference to the fragment, whose activity it can finish.
 */
package ru.peltera.config.ui.configurator.install_card.installer_info.route

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class IcInstallerDataRouterImpl(
    navController: WeakReference<NavController>,
    private val fragment: WeakReference<Fragment?>
) : BaseMvpRouter(navController), IcInstallerDataRouter {

    /**
     * Pops the back stack; if there is nothing to pop, it finishes the activity instead. When the
     * controller is gone, nothing happens.
     */
    override fun navigateToPreviousScreen() {
        val controller = navController
        if (controller != null) {
            if (!controller.popBackStack()) {
                finishInstallCardActivity()
            }
        }
    }

    override fun finishInstallCardActivity() {
        // Does nothing if the fragment has been collected or has no activity.
        fragment.get()?.activity?.finish()
    }

    override fun navigateToTransportInfoScreen() {
        navController?.navigate(R.id.transportInfoFragment)
    }
}
