/*
 * Declares the navigation contract for the screen where a calibration file name is entered, with a
 * forward move to the table screen.
 */
package ru.peltera.config.ui.configurator.usb.td.tarirovka.file_name.route

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface TdUsbTarirFileNameRouter : IBaseMvpRouter {

    fun navigateToTableScreen(
        sensorSerialNumber: Int,
        networkAddress: Int,
        tarirFileUri: String,
        tarirType: String,
        step: Int,
        initialTankLevel: Int?
    )

}
