/*
 * Declares three navigation targets this screen can request beyond the base router.
 */
package ru.peltera.config.ui.configurator.ble.tw.online_data.route

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface TwOnlineDataRouter :
    IBaseMvpRouter {

    fun navigateToHelpScreen()

    fun navigateToSelectTypeConnectionScreen()

    fun navigateToInstallCardActivity()
}
