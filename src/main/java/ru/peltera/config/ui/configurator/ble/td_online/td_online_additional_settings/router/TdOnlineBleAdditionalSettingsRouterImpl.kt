/*
 * Navigates from the additional settings screen using a nullable NavController from BaseMvpRouter
 * and a weak reference to the parent fragment. Most targets are navigation graph destinations,
 * with their arguments converted to bundles. The install-card and firmware-update screens are
 * started through the fragment or its activity instead. If the fragment has already been
 * collected, those fragment-based calls do nothing.
 */
package ru.peltera.config.ui.configurator.ble.td_online.td_online_additional_settings.router

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.internal.util.navigateToInstallCardActivity
import ru.peltera.config.internal.util.showDfuBleActivity
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.arguments.ConversionToLitresArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TdOnlineBleAdditionalSettingsRouterImpl(
    navController: WeakReference<NavController>,
    private val parentFragment: WeakReference<Fragment>
)
    : BaseMvpRouter(navController), TdOnlineBleAdditionalSettingsRouter
{

    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    override fun navigateToReferenceScreen() {
        navController?.navigate(R.id.helpFragment)
    }

    override fun navigateToInstallCardScreen() {
        // requireActivity throws if the fragment is not attached to an activity.
        parentFragment.get()?.requireActivity()?.also {
            it.navigateToInstallCardActivity()
        }
    }

    override fun navigateToBlackBoxScreen(arguments: BleDeviceDataArguments) {
        navController?.navigate(R.id.action_bleAdditionalFeaturesFragment_to_tdBleLoggerFragment, arguments.toBundle())
    }

    override fun navigateToDfuBleScreen(macAddress: String) {
        parentFragment.get()?.also { parentFragmentNonNull ->
            parentFragmentNonNull.showDfuBleActivity("TD", macAddress)
        }
        // This pop runs even when the fragment reference is gone. It returns to the
        // connection-type selection screen and keeps that screen on the stack, because inclusive
        // is false.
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
}
