/*
 * Adds a move to the installer data screen to the base router.
 */
package ru.peltera.config.ui.configurator.install_card.about.route

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface AboutInstallCardRouter : IBaseMvpRouter {
   fun navigateToInstallerDataScreen()
}
