package ru.peltera.config.ui.configurator.ble.i5.additional_features.router

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.internal.util.showDfuBleActivity
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

/** Navigation to screen's */
class I5AdditionalFeaturesRouterImpl(
    navController: WeakReference<NavController>,
    private val fragment: WeakReference<Fragment>
): BaseMvpRouter(navController), I5AdditionalFeaturesRouter {

    /** Navigate to DFU screen with the device mac address */
    override fun navigateToDfuBleScreen(macAddress: String) {
        // If the fragment reference has been cleared, the DFU activity is not started, but the
        // back stack is still popped below.
        fragment.get()?.apply {
            showDfuBleActivity("I5", macAddress)
        }
        // With inclusive false, selectTypeConnectionFragment stays on the stack and becomes the
        // current destination.
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }

    /** Navigate to select type connection screen */
    override fun navigateToSelectTypeConnectionScreen() {
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }

    /** Navigate to previous screen */
    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }
}
