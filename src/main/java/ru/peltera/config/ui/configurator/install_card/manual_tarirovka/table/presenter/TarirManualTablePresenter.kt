/*
 * Declares the presenter for the manual tarir table screen. It ties the base MVP presenter to this
 * screen's view and router, and it also takes the view's PresenterCallback events.
 */
package ru.peltera.config.ui.configurator.install_card.manual_tarirovka.table.presenter

import ru.peltera.config.model.arguments.TdBleTarirTableArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.table.route.TarirManualTableRouter
import ru.peltera.config.ui.configurator.install_card.manual_tarirovka.table.view.TarirManualTableView

interface TarirManualTablePresenter : IBaseMvpPresenter<TarirManualTableView, TarirManualTableRouter>,
    TarirManualTableView.PresenterCallback {
    fun setProgressState(state: Boolean)
    /**
     * Hands the screen its TdBleTarirTableArguments. What is kept from them depends on the
     * implementing class.
     */
    fun attachArguments(args: TdBleTarirTableArguments)
}
