/*
 * Implements cell settings navigation through a NavController held in a WeakReference by
 * BaseMvpRouter. Both forward routes pack the cell index, firmware version, device type and RS-232
 * support flag into one BsBleLlsSettingsArgs bundle. They differ only in the navigation action id.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_cell.route

import androidx.navigation.NavController
import java.lang.ref.WeakReference
import ru.peltera.config.R
import ru.peltera.config.model.arguments.BsBleLlsSettingsArgs
import ru.peltera.config.ui.base.mvp.router.BaseMvpRouter

class BsBleCellSettingsRouterImpl(navController: WeakReference<NavController>) :
        BaseMvpRouter(navController),
        BsBleCellSettingsRouter {
    override fun navigateToPreviousScreen() {
        // The safe call means nothing happens when getNavController() returns null.
        getNavController()?.navigateUp()
    }

    override fun navigateToLlsSettingsScreen(
        cellIndex: Int,
        bsBleFirmwareVersion: Int,
        deviceType: Int,
        isSupportCellSettings232: Boolean
    ) {
        // The same null check applies: if no controller is available, the request is silently
        // dropped.
        getNavController()?.navigate(
            R.id.action_bsBleCellSettingsFragment_to_bsBleLlsSettingsFragment,
            BsBleLlsSettingsArgs(cellIndex, bsBleFirmwareVersion, deviceType, isSupportCellSettings232).toBundle()
        )
    }

    override fun navigateToCellSettingsRs232Screen(
        cellIndex: Int,
        bsBleFirmwareVersion: Int,
        deviceType: Int,
        isSupportCellSettings232: Boolean
    ) {
        getNavController()?.navigate(
            R.id.action_bsBleCellSettingsFragment_to_bsBleSettingsRs232Fragment,
            BsBleLlsSettingsArgs(cellIndex, bsBleFirmwareVersion, deviceType, isSupportCellSettings232).toBundle()
        )
    }
}
