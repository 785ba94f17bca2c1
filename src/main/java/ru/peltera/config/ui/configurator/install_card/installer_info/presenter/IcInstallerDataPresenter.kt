/*
 * Defines what the installer data screen's presenter must do. It joins the base MVP presenter,
 * which is bound to this screen's view and router, with the view's callbacks. It adds progress
 * control, loading of saved data, and two save operations that finish in different places.
 */
package ru.peltera.config.ui.configurator.install_card.installer_info.presenter

import ru.peltera.config.model.install_card.InstallerData
import ru.peltera.config.ui.base.mvp.presenter.IBaseMvpPresenter
import ru.peltera.config.ui.configurator.install_card.installer_info.route.IcInstallerDataRouter
import ru.peltera.config.ui.configurator.install_card.installer_info.view.IcInstallerDataView

interface IcInstallerDataPresenter: IBaseMvpPresenter<IcInstallerDataView, IcInstallerDataRouter>,
    IcInstallerDataView.PresenterCallback {

    fun setProgressState(state: Boolean)
    fun loadSavingInstallerData()
    fun saveInputDataAndNavigateNext(installerData: InstallerData, randId: Long)
    fun saveAndExit(installerData: InstallerData, randId: Long)
}
