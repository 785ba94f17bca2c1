/*
 * Declares screen navigation, adding a route to the manual table screen with the calibration file
 * and parameters.
 */
package ru.peltera.config.ui.configurator.install_card.manual_tarirovka.file_name.route

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface TarirManualFileNameRouter : IBaseMvpRouter {
    fun navigateToManualTableScreen(tarirFileUri: String, tarirType: String, step: Int, initialTankLevel: Int?)
}
