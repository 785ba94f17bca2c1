/*
 * Navigates the install card flow. It inflates the install graph once, choosing the start screen
 * from the card mode. Back presses either pop the back stack, finishing the activity when nothing
 * can be popped, or, on restore-mode info screens, post a live event to the activity.
 */
package ru.peltera.config.ui.configurator.install_card.main.route

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter
import ru.peltera.config.ui.configurator.install_card.InstallCardLiveEvent
import ru.peltera.config.ui.configurator.install_card.main.InstallCardActivity

class InstallCardActivityRouterImpl(
    navController: WeakReference<NavController>,
    private val activity: WeakReference<AppCompatActivity>
) : BaseMvpRouter(navController),
    InstallCardActivityRouter {
    /**
     * Cleared only after a graph is set, so later calls keep the existing graph and back stack.
     */
    private var neededInstallNavGraph: Boolean = true

    override fun navigateToPreviousScreen() {
        // popBackStack returns false when nothing was popped. With a null controller the
        // comparison is also false, so the activity is not finished.
        if (navController?.popBackStack() == false)
            activity.get()?.finish()
    }

    override fun navigateBackByInstallCardMode(mode: Int?) {
        // A null or unknown mode falls through to a plain back-stack pop.
        when (mode) {
            InstallCardActivity.MODE_NEW -> navigateToPreviousScreen()
            InstallCardActivity.MODE_RESTORE -> {
                // On the restore info screens back is handled by the activity via a live event
                val currentDestination = navController?.currentDestination?.id
                when (currentDestination) {
                    R.id.transportInfoFragment,
                    R.id.gpsTrackerInfoFragment,
                    R.id.fuelLevelSensorInfoFragment,
                    R.id.additionalInformationFragment,
                    R.id.pdfBuilderFragment -> {
                        InstallCardActivity.postLiveEvent(
                            InstallCardLiveEvent.Events.ON_BACKPRESSED_MODE_RESTORE.create(null)
                        )
                    }
                    else -> {
                        // Any other destination, including newOrRestoreInstallCardFragment, pops
                        // normally.
                        navigateToPreviousScreen()
                    }
                }
            }
            else -> navigateToPreviousScreen()
        }
    }

    override fun installNavControllerStartDestination(installCardMode: Int) {
        if (!neededInstallNavGraph)
            return

        navController?.let { controller ->
            val navGraph = controller.navInflater.inflate(R.navigation.install_card_graph)
            // Only MODE_NEW starts at aboutInstallCardFragment; every other value, restore
            // included, starts at newOrRestoreInstallCardFragment.
            if (installCardMode == InstallCardActivity.MODE_NEW)
                navGraph.setStartDestination(R.id.aboutInstallCardFragment)
            else
                navGraph.setStartDestination(R.id.newOrRestoreInstallCardFragment)

            controller.graph = navGraph
            // Set only inside let, so a call made while the controller is null leaves the flag
            // true and a later call retries.
            neededInstallNavGraph = false
        }
    }
}
