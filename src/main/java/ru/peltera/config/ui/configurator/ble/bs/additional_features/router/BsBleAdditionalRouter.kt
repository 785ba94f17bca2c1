/*
 * Navigation contract for this screen, adding a DFU screen launch for one device address.
 */
package ru.peltera.config.ui.configurator.ble.bs.additional_features.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface BsBleAdditionalRouter : IBaseMvpRouter {

    fun navigateToDfuBleScreen(macAddress: String)
}
