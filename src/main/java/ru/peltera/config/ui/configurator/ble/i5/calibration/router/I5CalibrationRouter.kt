/*
 * Declares calibration-screen navigation, adding a return to the connection-type selection screen.
 */
package ru.peltera.config.ui.configurator.ble.i5.calibration.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface I5CalibrationRouter : IBaseMvpRouter {

    fun navigateToSelectTypeConnectionScreen()
}
