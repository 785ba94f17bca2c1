/*
 * Turns the device-data screen's navigation requests into calls on the navigation controller, or
 * on the host activity for card installation. Arguments travel as bundles built from argument
 * objects. Calls made through navController do nothing when it is null.
 */
package ru.peltera.config.ui.configurator.ble.td.td_device_data.router

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.internal.util.navigateToInstallCardActivity
import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.model.arguments.ConversionToLitresArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TdBleDeviceDataRouterImpl(
    navController: WeakReference<NavController>,
    private val parentFragment: WeakReference<Fragment>
) : BaseMvpRouter(navController), TdBleDeviceDataRouter {

    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    override fun navigateToInstallCardScreen() {
        // A cleared weak reference skips navigation, but a fragment still held and detached makes
        // requireActivity throw IllegalStateException.
        parentFragment.get()?.requireActivity()?.let {
            it.navigateToInstallCardActivity()
        }
    }

    /**
     * Переходит к экрну с чёрным короб
     * @param arguments аргументы
     */
    override fun navigateToBlackBoxScreen(arguments: BleDeviceDataArguments) {
        // This action starts from bleDeviceDataFragment, so navigate throws if the current
        // destination is another one.
        navController?.navigate(
            R.id.action_bleDeviceDataFragment_to_tdBleLoggerFragment,
            arguments.toBundle()
        )
    }

    /**
     * Переходит к экрну с справкой
     */
    override fun navigateToReferenceScreen() {
        navController?.navigate(R.id.helpFragment)
    }

    override fun navigateToConversionToLitresScreen(sensorPassword: String) {
        navController?.navigate(R.id.conversionToLitresFragment, ConversionToLitresArguments(sensorPassword).toBundle())
    }

    override fun navigateToSelectTypeConnectionScreen() {
        // With inclusive false, selectTypeConnectionFragment stays on top; if it is absent from
        // the back stack, nothing is popped.
        navController?.popBackStack(R.id.selectTypeConnectionFragment, false)
    }
}
