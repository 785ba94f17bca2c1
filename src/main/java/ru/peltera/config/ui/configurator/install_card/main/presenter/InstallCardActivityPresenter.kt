/*
 * Defines the install card screen's presenter contract: a base MVP presenter over its view and
 * router that also receives the view's callbacks.
 */
package ru.peltera.config.ui.configurator.install_card.main.presenter

import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.install_card.main.route.InstallCardActivityRouter
import ru.peltera.config.ui.configurator.install_card.main.view.InstallCardActivityView

interface InstallCardActivityPresenter: IBaseMvpPresenter<InstallCardActivityView, InstallCardActivityRouter>,
    InstallCardActivityView.PresenterCallback
{
}
