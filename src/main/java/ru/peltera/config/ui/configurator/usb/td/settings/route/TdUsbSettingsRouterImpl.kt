/*
 * Navigates back from the settings screen through the NavController inherited from BaseMvpRouter,
 * and does nothing when that controller is null.
 */
package ru.peltera.config.ui.configurator.usb.td.settings.route

import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TdUsbSettingsRouterImpl(navController: WeakReference<NavController>) :
	BaseMvpRouter(navController),
	TdUsbSettingsRouter {
	override fun navigateToPreviousScreen() {
		navController?.navigateUp()
	}
}
