/*
 * Routes the new-or-restore install card screen through the base router's NavController, using
 * fixed action ids for the two forward screens and a raw id for any other destination. Back
 * navigation pops the stack and closes the parent fragment's activity once nothing is left to pop.
 */
package ru.peltera.config.ui.configurator.install_card.new_or_restore.route

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class NewOrRestoreInstallCardRouterImpl(
    navController: WeakReference<NavController>,
    private val parentFragment: WeakReference<Fragment>
): BaseMvpRouter(navController), NewOrRestoreInstallCardRouter {

    override fun navigateToPreviousScreen() {
        // popBackStack returns false when the stack is empty; a null navController yields true
        // here, so no finish happens.
        val result = navController?.popBackStack() ?: true
        if (!result) {
            // The parent fragment is held weakly, so a collected fragment or detached activity
            // just skips finishing.
            parentFragment.get()?.activity?.finish()
        }
    }

    override fun navigateToAboutInstallCardScreen() {
        navController
            ?.navigate(R.id.action_newOrRestoreInstallCardFragment_to_aboutInstallCardFragment)
    }

    override fun navigateToInstallerDataScreen() {
        navController
            ?.navigate(R.id.action_newOrRestoreInstallCardFragment_to_installerDataFragment)
    }

    override fun navigateToDestinationById(destinationId: Int) {
        navController?.navigate(destinationId)
    }
}
