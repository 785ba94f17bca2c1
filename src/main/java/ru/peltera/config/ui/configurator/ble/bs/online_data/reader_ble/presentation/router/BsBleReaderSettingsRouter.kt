/*
 * Lists the navigation actions the BLE reader settings screen may ask for; BsBleReaderSettingsImpl
 * carries them out with a NavController.
 */
package ru.peltera.config.ui.configurator.ble.bs.online_data.reader_ble.presentation.router

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface BsBleReaderSettingsRouter : IBaseMvpRouter {
    fun navigateToAdapterSettingsScreen(args: BleDeviceDataArguments)
    fun navigateToReferenceScreen()
    fun navigateToSelectTypeConnectionScreen()
}
