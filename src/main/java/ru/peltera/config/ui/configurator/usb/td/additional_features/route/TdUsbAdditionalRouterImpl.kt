/*
 * Handles back navigation for this screen by moving up the NavController graph.
 */
package ru.peltera.config.ui.configurator.usb.td.additional_features.route

import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TdUsbAdditionalRouterImpl(navController: WeakReference<NavController>)
	: BaseMvpRouter(navController), TdUsbAdditionalRouter {

	override fun navigateToPreviousScreen() {
		// When navController is null the call is skipped and nothing happens.
		navController?.navigateUp()
	}
}
