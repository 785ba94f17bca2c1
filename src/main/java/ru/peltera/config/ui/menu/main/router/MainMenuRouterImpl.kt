/*
 * Turns each main menu navigation request into a NavController action or destination id. The
 * controller and the parent fragment are held through weak references, so the router does not keep
 * them alive. Every navigation uses a safe call on the controller from the base class, so it does
 * nothing when that controller is null.
 */
package ru.peltera.config.ui.menu.main.router

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class MainMenuRouterImpl(
    navController: WeakReference<NavController>,
    private val parentFragment: WeakReference<Fragment>
) : BaseMvpRouter(navController),MainMenuRouter {

    /**
     * Moves up one level in the navigation graph.
     */
    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    override fun navigateToConfigurator() {
        navController?.navigate(R.id.action_mainMenuFragment2_to_configuratorActivity)
    }

    override fun navigateToInstallCard() {
        navController?.navigate(R.id.action_mainMenuFragment2_to_installCardActivity)
    }

    override fun navigateToFileManager() {
        navController?.navigate(R.id.action_mainMenuFragment2_to_fileManagerActivity)
    }

    override fun navigateToSettingsScreen() {
        navController?.navigate(R.id.settingsAppFragment)
    }

    override fun navigateToTechSupportScreen() {
        navController?.navigate(R.id.technicalSupportFragment)
    }

    override fun navigateToNotificationListScreen() {
        navController?.navigate(R.id.notificationActivity)
    }

    /**
     * The weak reference only covers a collected fragment. requireActivity still throws
     * IllegalStateException if the fragment is not attached to an activity.
     */
    override fun finishActivity() {
        parentFragment.get()?.requireActivity()?.finish()
    }

    override fun navigateToTestScreen() {
        navController?.navigate(R.id.testFragment)
    }

}
