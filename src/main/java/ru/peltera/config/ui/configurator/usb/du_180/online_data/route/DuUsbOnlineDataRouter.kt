/*
 * Navigation the online data presenter can ask for: connection-type selection, help, or device
 * settings.
 */
package ru.peltera.config.ui.configurator.usb.du_180.online_data.route

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface DuUsbOnlineDataRouter : IBaseMvpRouter {

    fun navigateToSelectTypeConnectionScreen()

    fun navigateToHelpScreen()

    fun navigateToDuUsbSettingsScreen()
}
