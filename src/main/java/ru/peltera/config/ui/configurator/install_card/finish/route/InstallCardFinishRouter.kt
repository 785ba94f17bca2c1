/*
 * Adds to the base router one action that closes the install-card activity.
 */
package ru.peltera.config.ui.configurator.install_card.finish.route

import ru.peltera.config.ui.base.mvp.router.IBaseMvpRouter

/**
 * Интерфейс роута для [InstallCardFinishScreen].
 *
 */
interface InstallCardFinishRouter: IBaseMvpRouter {

    fun finishInstallCardActivity()
}
