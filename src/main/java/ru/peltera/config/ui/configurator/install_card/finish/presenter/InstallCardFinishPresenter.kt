/*
 * Defines the contract for the presenter of the final install-card screen. It joins the base MVP
 * presenter with the view's click callbacks and adds a step that stores the fragment arguments.
 */
package ru.peltera.config.ui.configurator.install_card.finish.presenter

import ru.peltera.config.model.arguments.InstallCardFinishArguments
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.install_card.finish.route.InstallCardFinishRouter
import ru.peltera.config.ui.configurator.install_card.finish.view.InstallCardFinishView

/**
 * It is typed on InstallCardFinishView and InstallCardFinishRouter, so the same presenter also
 * serves as the view's PresenterCallback.
 */
interface InstallCardFinishPresenter: IBaseMvpPresenter<InstallCardFinishView, InstallCardFinishRouter>, InstallCardFinishView.PresenterCallback {

    /**
     * Сохранение переданных в фрагмент аргументов.
     *
     * @param args сохраняемые аргументы.
     */
    fun attachArguments(args: InstallCardFinishArguments)
}
