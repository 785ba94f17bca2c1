/*
 * Carries out navigation from the additional-features screen: in-app destinations go through the
 * NavController with argument bundles, while the install-card and firmware-update screens start
 * separate activities from the parent fragment. Both fragment and controller are held weakly, and
 * each call is skipped when its reference yields null.
 */
package ru.peltera.config.ui.configurator.ble.td.td_additional_features.router

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.internal.util.navigateToInstallCardActivity
import ru.peltera.config.internal.util.showDfuBleActivity
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.arguments.ConversionToLitresArguments
import ru.peltera.config.model.arguments.TarirBleStartArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TdBleAdditionalFeaturesRouterImpl(
    navController: WeakReference<NavController>,
    private val parentFragment: WeakReference<Fragment>,
) : BaseMvpRouter(navController), TdBleAdditionalFeaturesRouter {

    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    override fun navigateToReferenceScreen() {
        navController?.navigate(R.id.helpFragment)
    }

    /**
     * The arguments are turned into a Bundle so the logger fragment can read them back.
     */
    override fun navigateToBlackBoxScreen(arguments: BleDeviceDataArguments) {
        navController?.navigate(
            R.id.action_bleAdditionalFeaturesFragment_to_tdBleLoggerFragment,
            arguments.toBundle(),
        )
    }

    override fun navigateToInstallCardScreen() {
        // requireActivity throws if the fragment is not attached to an activity; only a null
        // fragment is skipped.
        parentFragment.get()?.requireActivity()?.also {
            it.navigateToInstallCardActivity()
        }
    }

    override fun navigateToDfuBleScreen(macAddress: String) {
        parentFragment.get()?.also {
            it.showDfuBleActivity("TD", macAddress)
        }
        // After the firmware activity starts, the back stack is popped down to
        // selectTypeConnectionFragment, which is kept, so returning lands on connection-type
        // selection.
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }

    override fun navigateToConversionToLitresScreen(sensorPassword: String) {
        navController?.navigate(
            R.id.action_bleAdditionalFeaturesFragment_to_conversionToLitresFragment,
            ConversionToLitresArguments(sensorPassword).toBundle()
        )
    }

    override fun navigateToTarirovkaScreen(
        deviceType: Int,
        maxDiapazon: Int,
        isSupportedConversion: Boolean,
    ) {
        navController?.navigate(
            R.id.action_bleAdditionalFeaturesFragment_to_tarirovkaBleStartFragment,
            TarirBleStartArguments(isSupportedConversion).toBundle()
        )
    }
}
