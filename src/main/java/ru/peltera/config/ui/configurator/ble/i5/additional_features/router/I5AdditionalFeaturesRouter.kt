package ru.peltera.config.ui.configurator.ble.i5.additional_features.router

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

/** Navigation to screen's */
interface I5AdditionalFeaturesRouter : IBaseMvpRouter {

    /** Navigate to DFU screen with the device mac address */
    fun navigateToDfuBleScreen(macAddress: String)

    /** Navigate to select type connection screen */
    fun navigateToSelectTypeConnectionScreen()
}
