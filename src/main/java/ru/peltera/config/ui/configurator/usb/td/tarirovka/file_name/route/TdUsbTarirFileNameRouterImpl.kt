/*
 * Carries out that navigation through a NavController held by BaseMvpRouter. Back goes up the
 * graph, and forward packs the six values into TdUsbTarirTableArguments, whose bundle travels with
 * the graph action to the table screen. When navController is null, both calls do nothing.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.file_name.route

import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.model.arguments.TdUsbTarirTableArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TdUsbTarirFileNameRouterImpl(
    navController: WeakReference<NavController>
) : BaseMvpRouter(navController), TdUsbTarirFileNameRouter {

    /**
     * navigateUp follows the graph's up path rather than finishing the host.
     */
    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    override fun navigateToTableScreen(
        sensorSerialNumber: Int,
        networkAddress: Int,
        tarirFileUri: String,
        tarirType: String,
        step: Int,
        initialTankLevel: Int?
    ) {
        // The action id must exist in the navigation graph from the file-name destination.
        // initialTankLevel may be null, and it is bundled as given.
        navController?.navigate(
            R.id.action_tarirovkaEnterFileNameFragment_to_tarirovkaTableUsbFragment,
            TdUsbTarirTableArguments(
                sensorSerialNumber = sensorSerialNumber,
                networkAddress = networkAddress,
                tarirFileUri = tarirFileUri,
                tarirType = tarirType,
                step = step,
                initialTankLevel = initialTankLevel
            ).toBundle()
        )
    }

}
