package ru.peltera.config.ui.configurator.ble.th.settings.router

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

/**
 * Navigation the TH settings screen can request, on top of the back navigation the base router
 * provides.
 */
interface ThSettingsRouter : IBaseMvpRouter {

    /** Переход на фрагмент [ThBleBlackBoxFragment]. */
    fun navigateToBlackBoxScreen(arguments: BleDeviceDataArguments)

    /** Переход к справке. */
    fun navigateToReferenceScreen()

    /** Переход на экран обновления прошивки. */
    fun navigateToDfuBleScreen(macAddress: String)

}
