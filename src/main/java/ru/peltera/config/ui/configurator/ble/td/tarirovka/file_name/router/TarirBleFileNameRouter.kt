/*
 * Declares the two exits from the file-name screen: on to the table screen with the entered
 * settings, or back after a disconnect.
 */
package ru.peltera.config.ui.configurator.ble.td.tarirovka.file_name.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface TarirBleFileNameRouter : IBaseMvpRouter {
    fun navigateToTableScreen(
        tarirFileUri: String,
        tarirType: String,
        step: Int,
        initialTankLevel: Int?
    )

    fun navigateAfterDisconnect()
}
