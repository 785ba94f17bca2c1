/*
 * Routes the TD BLE settings screen. Back and reference navigation go through the NavController
 * held by the base class. The install-card screen is started from the parent fragment's activity,
 * and that fragment is held only weakly.
 */
package ru.peltera.config.ui.configurator.ble.td.td_settings.router

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.internal.util.navigateToInstallCardActivity
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TdBleSettingsRouterImpl(
   navController: WeakReference<NavController>,
   private val parentFragment: WeakReference<Fragment>,
) : BaseMvpRouter(navController), TdBleSettingsRouter {
   override fun navigateToPreviousScreen() {
      // The controller may be null; the safe call then skips navigation silently.
      navController?.navigateUp()
   }

   override fun navigateToReferenceScreen() {
      navController?.navigate(R.id.helpFragment)
   }

   override fun navigateToInstallCardScreen() {
      // Does nothing if the fragment has been collected. requireActivity throws if the fragment is
      // not attached to an activity.
      parentFragment.get()?.let { it.requireActivity().navigateToInstallCardActivity() }
   }
}
