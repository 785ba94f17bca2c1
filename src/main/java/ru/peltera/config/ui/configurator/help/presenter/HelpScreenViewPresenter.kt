/*
 * Joins the base presenter contract, typed to the help view and router, with the view's callbacks,
 * so one object serves both.
 */
package ru.peltera.config.ui.configurator.help.presenter

import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.help.router.HelpScreenRouter
import ru.peltera.config.ui.configurator.help.view.HelpScreenView

interface HelpScreenViewPresenter :
    IBaseMvpPresenter<HelpScreenView, HelpScreenRouter>,
    HelpScreenView.PresenterCallback
