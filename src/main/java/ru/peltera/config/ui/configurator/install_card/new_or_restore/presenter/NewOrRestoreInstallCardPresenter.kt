/*
 * Contract for the new-or-restore install card screen presenter: it ties the screen's view and
 * router to a base presenter and also receives the view's presenter callbacks.
 */
package ru.peltera.config.ui.configurator.install_card.new_or_restore.presenter

import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.install_card.new_or_restore.route.NewOrRestoreInstallCardRouter
import ru.peltera.config.ui.configurator.install_card.new_or_restore.view.NewOrRestoreInstallCardView

interface NewOrRestoreInstallCardPresenter :
    IBaseMvpPresenter<NewOrRestoreInstallCardView, NewOrRestoreInstallCardRouter>,
    NewOrRestoreInstallCardView.PresenterCallback
