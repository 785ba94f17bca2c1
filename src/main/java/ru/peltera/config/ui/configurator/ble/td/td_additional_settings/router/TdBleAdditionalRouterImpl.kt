/*
 * Implements the TD BLE additional-settings router by turning each navigation request into a
 * NavController action or an activity launch from the parent fragment. Both references are weak,
 * so every call quietly does nothing once the controller or fragment is gone. In-graph moves use
 * navigate with a bundle built from the argument objects, while the firmware-update and card
 * screens leave the graph through activity helpers.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_settings.router

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.internal.util.navigateToInstallCardActivity
import ru.peltera.config.internal.util.showDfuBleActivity
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.arguments.ConversionToLitresArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TdBleAdditionalRouterImpl(
    navController: WeakReference<NavController>,
    private val parentFragment: WeakReference<Fragment>
): BaseMvpRouter(navController), TdBleAdditionalRouter {

    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }


    override fun navigateToReferenceScreen() {
        navController?.navigate(R.id.helpFragment)
    }

    override fun navigateToBlackBoxScreen(arguments: BleDeviceDataArguments) {
        navController?.navigate(
            R.id.action_bleAdditionalFeaturesFragment_to_tdBleLoggerFragment,
            arguments.toBundle()
        )
    }

    override fun navigateToDfuBleScreen(macAddress: String) {
        // Starts the firmware-update activity first, then pops back to the connection-type screen;
        // false keeps that screen itself on the stack, so returning from the activity lands there.
        parentFragment.get()?.showDfuBleActivity("TD", macAddress)
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }

    override fun navigateToConversionToLitresScreen(sensorPassword: String) {
        navController?.navigate(
            R.id.action_bleAdditionalFeaturesFragment_to_conversionToLitresFragment,
            ConversionToLitresArguments(sensorPassword).toBundle()
        )
    }

    override fun navigateToSelectTypeConnectionScreen() {
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }


    override fun navigateToInstallCardScreen() {
        parentFragment.get()?.requireActivity()?.navigateToInstallCardActivity()
    }

}
