/*
 * Adds two actions to the base router: finish the hosting activity, or open transport info.
 */
package ru.peltera.config.ui.configurator.install_card.installer_info.route

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface IcInstallerDataRouter : IBaseMvpRouter{

    fun finishInstallCardActivity()
    fun navigateToTransportInfoScreen()
}
