/*
 * Moves away from the additional screen using a NavController that the base router gets from a
 * weak reference. navController is nullable here, so when it is null each call is skipped.
 */
package ru.peltera.config.ui.configurator.ble.tw.additional.route

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.model.arguments.ConversionToLitresArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TwBleAdditionalRouterImpl(
    navController: WeakReference<NavController>,
    private val fragment: WeakReference<Fragment>
) : BaseMvpRouter(navController), TwBleAdditionalRouter {
    override fun navigateToPreviousScreen() {
        // Goes up one destination in the navigation graph.
        navController?.navigateUp()
    }

    override fun navigateToConversionToLitresScreen(sensorPassword: String) {
        // Packs the sensor password into a bundle through ConversionToLitresArguments for the
        // destination screen.
        navController?.navigate(
                R.id.action_twBleAdditionalFragment_to_conversionToLitresFragment,
                ConversionToLitresArguments(sensorPassword).toBundle()
        )
    }

    override fun navigateToSelectTypeConnectionScreen() {
        // With inclusive set to false, everything above selectTypeConnectionFragment is popped and
        // that screen stays on top.
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }
}
