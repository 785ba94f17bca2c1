/*
 * Implements that router over a NavController passed in a WeakReference. Each method reaches
 * navController through a safe call, so nothing happens while it is null.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.file_name.router

import androidx.navigation.NavController

import java.lang.ref.WeakReference

import ru.peltera.config.R
import ru.peltera.config.model.arguments.TdBleTarirTableArguments
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class TarirBleFileNameRouterImpl(navController: WeakReference<NavController>) : BaseMvpRouter(
    navController
), TarirBleFileNameRouter {

    override fun navigateToPreviousScreen() {
        navController?.navigateUp()
    }

    override fun navigateToTableScreen(
        tarirFileUri: String,
        tarirType: String,
        step: Int,
        initialTankLevel: Int?,
    ) {
        // Packs the four values into TdBleTarirTableArguments, which may carry a null
        // initialTankLevel, and follows the action to the table fragment.
        navController?.navigate(
            R.id.action_tarirovkaBleFileNameFragment_to_tarirovkaBleTableFragment2,
            TdBleTarirTableArguments(
                tarirFileUri,
                tarirType,
                step,
                initialTankLevel
            ).toBundle()
        )
    }

    override fun navigateAfterDisconnect() {
        // With inclusive set to false, bleDeviceDataFragment stays on the back stack and becomes
        // the visible screen again.
        navController?.popBackStack(R.id.bleDeviceDataFragment, false)
    }

}
