/*
 * Declares the navigation a base-station cell settings screen can request: to the LLS settings
 * screen or the RS-232 cell settings screen, each carrying the same four values.
 */
package ru.peltera.config.ui.configurator.ble.bs.settings_cell.route

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface BsBleCellSettingsRouter : IBaseMvpRouter {

    fun navigateToLlsSettingsScreen(
        cellIndex: Int,
        bsBleFirmwareVersion: Int,
        deviceType: Int,
        isSupportCellSettings232: Boolean
    )

    fun navigateToCellSettingsRs232Screen(
        cellIndex: Int,
        bsBleFirmwareVersion: Int,
        deviceType: Int,
        isSupportCellSettings232: Boolean
    )
}
