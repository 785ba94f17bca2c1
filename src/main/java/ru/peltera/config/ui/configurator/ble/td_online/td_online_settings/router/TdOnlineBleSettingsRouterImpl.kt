/*
 * Carries out the settings screen's navigation. Back, help and litres-conversion moves go through
 * the NavController held by the base router, while the install-card screen is opened from the
 * parent fragment's activity.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_settings.router

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.internal.util.navigateToInstallCardActivity
import ru.peltera.config.model.arguments.ConversionToLitresArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TdOnlineBleSettingsRouterImpl(
    navController: WeakReference<NavController>,
    private val parentFragment: WeakReference<Fragment>
) : BaseMvpRouter(navController),
    TdOnlineBleSettingsRouter {

    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    override fun navigateToReferenceScreen() {
        navController?.navigate(R.id.helpFragment)
    }

    override fun navigateToInstallCardScreen() {
        // If the fragment reference has been cleared, nothing happens; requireActivity throws if
        // the fragment is not attached.
        val activity = parentFragment.get()?.requireActivity() ?: return
        activity.navigateToInstallCardActivity()
    }

    override fun navigateToConversionToLitresScreen(sensorPassword: String) {
        // The sensor password reaches the conversion screen inside the bundle built by
        // ConversionToLitresArguments.
        navController?.navigate(
            R.id.action_bleTdOnlineSettingsFragment_to_conversionToLitresFragment,
            ConversionToLitresArguments(sensorPassword).toBundle()
        )
    }
}
