/*
 * Combines the about screen's view callbacks with the base MVP presenter contract for that view
 * and router.
 */
package ru.peltera.config.ui.configurator.install_card.about.presenter

import androidx.annotation.CallSuper

import ru.peltera.config.ui.base.dialog.DialogState
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.install_card.about.route.AboutInstallCardRouter
import ru.peltera.config.ui.configurator.install_card.about.view.AboutInstallCardView

internal interface AboutInstallCardPresenter: AboutInstallCardView.PresenterCallback, IBaseMvpPresenter<AboutInstallCardView, AboutInstallCardRouter>
{
    /**
     * Defaults to the IBaseMvpPresenter version. CallSuper requires any override to still call up
     * to it.
     */
    @CallSuper
    override fun restoreDialogStates(list: ArrayList<DialogState>) =
        super<IBaseMvpPresenter>.restoreDialogStates(list)
}
