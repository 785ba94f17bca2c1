/*
 * Navigation actions the main screen can request: the settings screen with device arguments, the
 * reference screen, and a return to connection-type selection.
 */
package ru.peltera.config.ui.configurator.ble.tg.mainPage.presentation.router

import ru.peltera.config.model.arguments.BleDeviceDataArguments
import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface IdTgMainRouter : IBaseMvpRouter {

    fun navigateToSettingsScreen(args: BleDeviceDataArguments)
    fun navigateToReferenceScreen()
    fun navigateToSelectTypeConnectionScreen()
}
