/*
 * Carries out the screen's navigation through the base router's NavController and, for the install
 * card step, through the fragment's activity. Both are reached via nullable or weak references, so
 * a call does nothing once its target is gone.
 */
package ru.peltera.config.ui.configurator.ble.tw.online_data.route

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.internal.util.navigateToInstallCardActivity
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TwOnlineDataRouterImpl(
    navController: WeakReference<NavController>,
    private val fragment: WeakReference<Fragment>
) :
    BaseMvpRouter(navController),
    TwOnlineDataRouter {

    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    override fun navigateToSelectTypeConnectionScreen() {
        // Since inclusive is false, selectTypeConnectionFragment stays on the back stack and every
        // destination above it is removed.
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }

    override fun navigateToInstallCardActivity() {
        fragment.get()?.activity?.navigateToInstallCardActivity()
    }

    override fun navigateToHelpScreen() {
        navController?.navigate(R.id.helpFragment)
    }
}
