/*
 * Declares the navigation a new-or-restore install card presenter can request: two fixed forward
 * screens, or any navigation destination given by id.
 */
package ru.peltera.config.ui.configurator.install_card.new_or_restore.route

import androidx.annotation.IdRes

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

interface NewOrRestoreInstallCardRouter: IBaseMvpRouter {

    fun navigateToAboutInstallCardScreen()

    fun navigateToInstallerDataScreen()

    fun navigateToDestinationById(@IdRes destinationId: Int)
}
