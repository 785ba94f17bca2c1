/*
 * Router contract that chooses the install graph's start screen and the back behaviour by mode.
 */
package ru.peltera.config.ui.configurator.install_card.main.route

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface InstallCardActivityRouter: IBaseMvpRouter {
    fun installNavControllerStartDestination(installCardMode: Int)
    fun navigateBackByInstallCardMode(mode: Int?)
}
